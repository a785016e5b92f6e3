/*
 * Checks under Robolectric that ViewTraversal.walk returns one entry per window holding a tracked
 * view. The entries are ordered by decor-view Z rather than by tracking order, and a window whose
 * content is fully transparent is dropped.
 */
package walker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import registry.SessionRegistry;
import session.TrackedSession;

@RunWith(RobolectricTestRunner.class)
public class ViewTraversalTest {

    @After
    public void clearSessions() {
        // The registry is a shared singleton, so sessions added here would leak into later tests.
        SessionRegistry.instance.sessions.clear();
    }

    @Test
    public void walksTrackedWindowsByZAndSkipsTransparentOnes() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout content = new FrameLayout(activity);
        View inActivity = new View(activity);
        content.addView(inActivity);
        activity.setContentView(content);
        activity.getWindow().getDecorView().setTranslationZ(5f);

        FrameLayout popup = new FrameLayout(activity);
        View inPopup = new View(activity);
        popup.addView(inPopup, 40, 30);
        // This is the popup: an opaque 120 x 80 application window, and its width of 120 is how
        // the assertions recognise it.
        activity.getWindowManager().addView(popup, new WindowManager.LayoutParams(120, 80,
                WindowManager.LayoutParams.TYPE_APPLICATION, 0, PixelFormat.OPAQUE));
        // Runs the main looper's pending tasks so the added window is laid out before sizes are
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        SessionRegistry.instance.add(new TrackedSession(inActivity));
        SessionRegistry.instance.add(new TrackedSession(inPopup));

        // the popup's window (Z 0) comes before the activity's (Z 5), though tracked second
        JSONArray windows = new ViewTraversal().walk().getJSONArray("childViews");
        assertEquals(2, windows.length());
        assertEquals(120, windows.getJSONObject(0).getInt("width"));
        // The popup's child was added 40 wide, so its nested entry must report 40.
        assertEquals(40, windows.getJSONObject(0).getJSONArray("childViews").getJSONObject(0).getInt("width"));
        assertEquals(activity.getWindow().getDecorView().getWidth(), windows.getJSONObject(1).getInt("width"));

        // Zero alpha on the activity's content leaves only the popup window in the output.
        content.setAlpha(0f);
        windows = new ViewTraversal().walk().getJSONArray("childViews");
        assertEquals(1, windows.length());
        assertEquals(120, windows.getJSONObject(0).getInt("width"));
    }
}

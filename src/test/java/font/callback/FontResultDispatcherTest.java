/*
 * Checks that FontResultDispatcher delivers both a retrieved typeface and a failure reason through
 * the given Handler instead of at once, keeping their order, and that a dispatcher whose adapter
 * wraps a null callback delivers nothing.
 */
package font.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fontcompat.TypefaceLoader;
import androidx.core.content.res.ResourcesCompat;

@RunWith(RobolectricTestRunner.class)
public class FontResultDispatcherTest {

    @Test
    public void typefaceAndFailureArriveOnHandler() {
        final List<Object> results = new ArrayList<>();
        ResourcesCompat.FontCallback callback = new ResourcesCompat.FontCallback() {
            @Override
            public void onFontRetrieved(Typeface typeface) {
                results.add(typeface);
            }

            @Override
            public void onFontRetrievalFailed(int reason) {
                results.add(reason);
            }
        };
        // The main looper does not run posted work until the test idles it, so anything posted
        // stays pending.
        Handler handler = new Handler(Looper.getMainLooper());
        FontResultDispatcher dispatcher = new FontResultDispatcher(new TypefaceLoader.CallbackAdapter(callback), handler);
        dispatcher.onTypefaceRetrieved(Typeface.MONOSPACE);
        dispatcher.onTypefaceRequestFailed(-3);
        // with no listener the results are dropped
        FontResultDispatcher unheard = new FontResultDispatcher(new TypefaceLoader.CallbackAdapter(null), handler);
        unheard.onTypefaceRetrieved(Typeface.SERIF);
        unheard.onTypefaceRequestFailed(1);
        // Nothing has arrived yet, so no result was delivered during the calls themselves.
        assertTrue(results.isEmpty());

        shadowOf(Looper.getMainLooper()).idle();
        // Only the first dispatcher's two results arrive, typeface first and then reason -3.
        assertEquals(Arrays.<Object>asList(Typeface.MONOSPACE, -3), results);
    }
}

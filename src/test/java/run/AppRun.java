/*
 * A single test runs the splash and main screens in turn. For each one, show prints the visible
 * text tree of the window and writes a PNG of it. print walks the views depth-first and skips
 * hidden ones. A RecyclerView is reported as its adapter's row count plus the texts of its child
 * rows, which texts gathers into one line per row. Native graphics mode makes draw render real
 * pixels into the bitmap.
 */
package run;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.AlbeNix.stickergoogledrive.activity.MainActivity;
import com.AlbeNix.stickergoogledrive.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import support.AppTest;

/**
 * Starts the app as its users do, under Robolectric: StickerApplication, then the launcher's
 * SplashActivity, which fetches the config from the stubs/ content server and opens MainActivity.
 * Prints what each screen shows and writes target/screens/NAME.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {
    @Test
    public void run() throws Exception {
        AppTest.setUp();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The looper is idled before capture so posted layout and drawing work has run.
        show("splash", AppTest.idle(splash));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, AppTest.nextScreen(splash)).setup().get();
        show("main", AppTest.idle(main));
    }

    static void show(String name, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== screen " + name + " (" + activity.getClass().getSimpleName() + ")");
        print(root, "  ");
        // Bitmap.createBitmap needs a positive width and height, so the decor view must already be
        // laid out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A relative path, so the file lands under the working directory.
        File out = new File("target/screens/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("   picture: " + out.getAbsolutePath());
    }

    static void print(View view, String indent) {
        // A hidden view ends the walk for its whole subtree.
        if (!view.isShown()) return;
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            // The adapter's count can exceed the child count, since only the rows laid out are
            // children; the rows printed are those children.
            System.out.println(indent + "list of " + list.getAdapter().getItemCount() + " rows:");
            for (int i = 0; i < list.getChildCount(); i++) {
                StringBuilder row = new StringBuilder();
                texts(list.getChildAt(i), row);
                System.out.println(indent + "  row " + i + ":" + row);
            }
            // Returns so the row views are not printed again by the ViewGroup walk below.
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent);
        }
    }

    static void texts(View view, StringBuilder out) {
        // Collects each non-empty text in depth-first order as " [text]", giving one line per row.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.append(" [").append(((TextView) view).getText()).append("]");
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}

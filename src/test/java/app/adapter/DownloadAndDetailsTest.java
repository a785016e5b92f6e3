/*
 * Drives the sticker-pack download flow end to end under Robolectric, from tapping a row on the
 * main list to viewing the pack in the details screen. The `download` helper taps a row and
 * confirms the "Download Pack" dialog. Each test then waits on the adapter's progress dialog and
 * checks the files written under `stickers_asset/<identifier>` in the app's files directory. The
 * tests share static state: `MainActivity.downloadedCount`, `AdConfig.stickerBaseUrl` and
 * `StickerDetailsActivity.stickerPreview`. `AppTest.setUp` runs before each test to prepare the
 * app and the served content.
 */
package app.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.os.Parcel;
import android.text.format.Formatter;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AlbeNix.stickergoogledrive.activity.MainActivity;
import com.AlbeNix.stickergoogledrive.activity.StickerDetailsActivity;
import com.NoYouFall.chibinoherostc.R;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import org.json.JSONObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;

import ads.init.AdConfig;
import model.StickerPack;
import server.ContentServer;
import support.AppTest;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DownloadAndDetailsTest {
    /**
     * A fresh folder per test; only the missing-pack test uses it, to serve a copy of the content
     * that lacks pack 2.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        AppTest.setUp();
    }

    /** Taps the pack row and answers the "Download Pack" dialog with Download. */
    static StickerPackAdapter download(RecyclerView list, StickerPackAdapter.StickerHolder row) {
        row.cardView.performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Download Pack", shadowOf(ask).getTitle().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted by the button click, so the download has
        // started before the adapter is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return (StickerPackAdapter) list.getAdapter();
    }

    @Test
    public void downloadedPackOpensItsDetailsAndShowsATappedSticker() throws Exception {
        MainActivity main = AppTest.startMain();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        StickerPackAdapter.StickerHolder row = (StickerPackAdapter.StickerHolder) list.findViewHolderForAdapterPosition(0);
        File pack = new File(main.getFilesDir(), "stickers_asset/1");
        File tray = new File(pack, "try/tray.png");
        // Waits for two things: the tray file must be written, and the row's fifth image must have
        // loaded. Otherwise the size check below could read a half-written file.
        AppTest.waitFor(() -> tray.length() > 0 && row.glideImage5.getDrawable() != null, 10000);
        Bitmap trayPng = BitmapFactory.decodeStream(new FileInputStream(tray));
        assertEquals(96, trayPng.getWidth());
        assertEquals(96, trayPng.getHeight());

        // The first tap is answered with the negative button, so the dialog closes without
        // downloading, and the next tap still asks.
        row.cardView.performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ask.isShowing());

        StickerPackAdapter adapter = download(list, row);
        assertTrue(adapter.downloadDialog.isShowing());
        AppTest.waitFor(() -> !adapter.downloadDialog.isShowing(), 20000);
        // The progress message must have reached its final value before the dialog was dismissed,
        // not just been closed early.
        assertEquals("download progress...100%", shadowOf(adapter.downloadDialog).getMessage().toString());
        assertTrue(row.glideImage1.isEnabled());
        // An alpha of 255 means full opacity once the pack is downloaded.
        assertEquals(255, row.glideImage5.getImageAlpha());
        // Sums the five sticker file sizes so the details screen's size text can be compared with
        // the bytes actually written.
        long total = 0;
        for (String name : new String[] {"01.webp", "02.webp", "03.webp", "04.webp", "05.webp"}) {
            assertTrue(name, new File(pack, name).length() > 0);
            total += new File(pack, name).length();
        }
        assertNull(ShadowToast.getTextOfLatestToast());

        // The pack is downloaded now, so the same tap starts the details activity instead of
        // showing the dialog.
        row.cardView.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(StickerDetailsActivity.class.getName(), open.getComponent().getClassName());
        // Writing the intent to a Parcel and reading it back puts the `StickerPack` extra through
        // real parceling, as happens between activities.
        Parcel parcel = Parcel.obtain();
        open.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent sent = Intent.CREATOR.createFromParcel(parcel);
        assertEquals("1", ((StickerPack) sent.getParcelableExtra("stickerpack")).identifier);

        // The details activity is built from the round-tripped intent, so it sees only what
        // survived parceling.
        StickerDetailsActivity details = AppTest.idle(Robolectric.buildActivity(StickerDetailsActivity.class, sent).setup().get());
        ImageView cover = details.findViewById(R.id.imgcover);
        AppTest.waitFor(() -> cover.getDrawable() != null, 10000);
        assertEquals("Chibi Heroes", ((TextView) details.findViewById(R.id.txttitle)).getText().toString());
        // The shown size must match `formatShortFileSize` of the byte total summed above,
        // formatted with the same context.
        assertEquals(Formatter.formatShortFileSize(details, total), ((TextView) details.findViewById(R.id.txtsizesticker)).getText().toString());
        RecyclerView stickers = details.findViewById(R.id.recyclerView);
        assertEquals(5, stickers.getAdapter().getItemCount());
        assertEquals(LinearLayoutManager.HORIZONTAL, ((LinearLayoutManager) stickers.getLayoutManager()).getOrientation());

        // Keeps the preview's current controller so the test can show that tapping the third
        // sticker (position 2) swaps in a new one.
        DraweeController shown = StickerDetailsActivity.stickerPreview.getController();
        stickers.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.sticker_image).performClick();
        assertNotSame(shown, StickerDetailsActivity.stickerPreview.getController());
        AppTest.waitFor(() -> StickerDetailsActivity.stickerPreview.getHierarchy().hasImage(), 10000);

        // Both ways out, the back-to-home view and the system back press, must finish the activity
        // and clear `loadTimer`. A second activity is built from the same intent to test the back
        // press.
        details.findViewById(R.id.backToHome).performClick();
        assertTrue(details.isFinishing());
        assertNull(details.loadTimer);
        StickerDetailsActivity again = Robolectric.buildActivity(StickerDetailsActivity.class, sent).setup().get();
        again.onBackPressed();
        assertTrue(again.isFinishing());
        assertNull(again.loadTimer);

        // the downloaded pack's row recycled for the pack not yet downloaded
        list.getAdapter().bindViewHolder(row, 1);
        // Rebinding to a pack that has not been downloaded must show the download icon again, so
        // no state from pack 1 survives recycling.
        assertEquals(View.VISIBLE, row.downloadIcon.getVisibility());
    }

    @Test
    public void countPastThePackSizeStillCompletesTheDownload() throws Exception {
        MainActivity main = AppTest.startMain();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        StickerPackAdapter.StickerHolder row = (StickerPackAdapter.StickerHolder) list.findViewHolderForAdapterPosition(0);
        // Starting the counter at 1 makes it run to 6 for a five-sticker pack, past the pack size.
        MainActivity.downloadedCount = 1;   // a sticker of an earlier, timed-out download arrived late
        StickerPackAdapter adapter = download(list, row);
        // Waits up to 10 s until the counter reaches 6 (the 1 set above plus five stickers), so it
        // exceeds the pack size before completion is checked.
        long end = System.currentTimeMillis() + 10000;
        while (MainActivity.downloadedCount < 6 && System.currentTimeMillis() < end) Thread.sleep(10);   // all in before the first poll
        AppTest.waitFor(() -> !adapter.downloadDialog.isShowing(), 20000);
        assertNull(ShadowToast.getTextOfLatestToast());
        // No error toast and an enabled row show that the extra count still counted as a finished
        // download.
        assertTrue(row.glideImage1.isEnabled());
    }

    @Test
    public void pngStickersShowInTheListAndThePreview() throws Exception {
        // Pack 9 is put straight on disk, without any download. Both stickers are copies of pack
        // 1's tray PNG.
        File pack = new File(RuntimeEnvironment.getApplication().getFilesDir(), "stickers_asset/9");
        pack.mkdirs();
        for (String name : new String[] {"01.png", "02.png"}) {
            Files.copy(new File("stubs/content/stickers/1/tray.png").toPath(), new File(pack, name).toPath());
        }
        // org.json accepts the unquoted keys and single-quoted values used here.
        StickerPack png = new StickerPack(new JSONObject("{identifier: '9', name: 'Png', publisher: 'p', tray_image_file: 'tray.png',"
                + " stickers: [{image_file: '01.png'}, {image_file: '02.png'}]}"));
        StickerDetailsActivity details = AppTest.idle(Robolectric.buildActivity(StickerDetailsActivity.class,
                new Intent().putExtra("stickerpack", png)).setup().get());
        RecyclerView stickers = details.findViewById(R.id.recyclerView);
        SimpleDraweeView first = stickers.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.sticker_image);
        // The grid cell must show its PNG before the tap, so the preview is loaded from an image
        // that is known to decode.
        AppTest.waitFor(() -> first.getHierarchy().hasImage(), 10000);

        first.performClick();
        // A `BitmapDrawable` in the preview shows that a PNG sticker is displayed there.
        AppTest.waitFor(() -> StickerDetailsActivity.stickerPreview.getDrawable() instanceof BitmapDrawable, 10000);
    }

    @Test
    public void packMissingOnTheServerTimesOutWithAnError() throws Exception {
        MainActivity main = AppTest.startMain();
        // The same content without pack 2's files, served for url_download.
        File pack1 = tmp.newFolder("stickers", "1");
        for (File f : new File("stubs/content/stickers/1").listFiles()) {
            Files.copy(f.toPath(), new File(pack1, f.getName()).toPath());
        }
        // Port 0 lets the system pick a free port; `baseUrl()` reports it.
        ContentServer other = ContentServer.start(tmp.getRoot(), 0);
        try {
            // Points sticker downloads at the trimmed server.
            AdConfig.stickerBaseUrl = other.baseUrl() + "stickers/";
            RecyclerView list = main.findViewById(R.id.recyclerView);
            // Position 1 is pack 2, whose files this server lacks.
            StickerPackAdapter adapter = download(list, (StickerPackAdapter.StickerHolder) list.findViewHolderForAdapterPosition(1));
            AppTest.waitFor(() -> !adapter.downloadDialog.isShowing(), 20000);
            assertEquals("Download sticker error, please try again", ShadowToast.getTextOfLatestToast());
            // A failed download must leave no partial sticker file and must reset the shared
            // counter to 0.
            assertFalse(new File(main.getFilesDir(), "stickers_asset/2/01.webp").exists());
            assertEquals(0, MainActivity.downloadedCount);
        } finally {
            // Stopped in `finally` so a failed assertion does not leave the server's port open.
            other.stop();
        }
    }
}

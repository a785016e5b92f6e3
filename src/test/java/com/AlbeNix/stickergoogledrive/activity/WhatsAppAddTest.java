/*
 * Robolectric tests cover StickerDetailsActivity's add-to-WhatsApp flow: the request it sends, the
 * provider WhatsApp reads the pack from, the already-added check, interstitial counting and the
 * delayed banner. setUp copies two sticker files of pack 1 into the files directory and installs
 * both WhatsApp packages, each with a Whitelist provider at its check authority. It then starts
 * main through the splash, taps the first row and keeps the intent that tap started. details
 * builds a fresh details screen from that intent for one ad network, add taps the button, and the
 * tests answer the returned request through receiveResult. run advances the looper clock that
 * drives banner delays, dialog closing and retries.
 */
package com.AlbeNix.stickergoogledrive.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.AlbeNix.stickergoogledrive.config.StickerApplication;
import com.NoYouFall.chibinoherostc.R;
import com.applovin.mediation.ads.MaxAdView;
import com.google.android.gms.ads.AdView;
import com.startapp.sdk.ads.banner.Banner;
import com.unity3d.services.banners.BannerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.Collections;

import standin.StandIns;
import support.AppTest;

/** Add to WhatsApp from the details screen; the tests play WhatsApp's part. */
@RunWith(RobolectricTestRunner.class)
public class WhatsAppAddTest {
    /** WhatsApp's whitelist provider: answers whether the asked pack is added. */
    public static class Whitelist extends ContentProvider {
        /**
         * Static, so tests change it directly and every provider instance Robolectric creates,
         * under either authority, answers from it.
         */
        static boolean added;
        public boolean onCreate() { return true; }
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"result"});
            // Only identifier "1" gets a row, holding 1 when added and 0 otherwise; any other pack
            // gets an empty cursor.
            if (uri.getQueryParameter("identifier").equals("1")) cursor.addRow(new Object[]{added ? 1 : 0});
            return cursor;
        }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues v) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * The downloaded pack's directory; the details screen's content provider serves sticker files
     * from here, as whatsAppReadsThePackFromTheIntentsProvider checks.
     */
    File pack = new File(RuntimeEnvironment.getApplication().getFilesDir(), "stickers_asset/1");
    /**
     * The intent main started for the first pack; every details call builds its screen from it.
     */
    Intent open;
    /**
     * Kept so tests can pause, resume or destroy the current details screen.
     */
    ActivityController<StickerDetailsActivity> controller;

    @Before
    public void setUp() throws Exception {
        AppTest.setUp();
        // An interval of 2 puts the interstitial on the second counted add, and a 1000 ms banner
        // delay is what the run(900)/run(300) steps straddle.
        StickerApplication.interstitialInterval = 2;
        StickerApplication.bannerDelay = 1000;
        Whitelist.added = false;
        pack.mkdirs();   // downloaded: two stickers, the last marks the pack (the main screen writes the tray copy)
        for (String f : new String[]{"01.webp", "05.webp"}) {
            Files.copy(new File("stubs/content/stickers/1/" + f).toPath(), new File(pack, f).toPath(),
                    StandardCopyOption.REPLACE_EXISTING);
        }
        // Both the consumer and the business app are installed, so the check sees two apps until
        // checkShowsAlreadyAddedOrTheAddButton removes one.
        for (String app : new String[]{"com.whatsapp", "com.whatsapp.w4b"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = app;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = app;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
            Robolectric.setupContentProvider(Whitelist.class, app + ".provider.sticker_whitelist_check");
        }
        MainActivity main = AppTest.startMain();   // the first pack's row opens its details
        RecyclerView list = main.findViewById(R.id.recyclerView);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.card_view).performClick();
        // getNextStartedActivity consumes the intent, so tests see only the starts made by the
        // details screen.
        open = shadowOf(main).getNextStartedActivity();
    }

    StickerDetailsActivity details(String network) {
        // Set before setup() because the screen reads the network while it is created.
        StickerApplication.adNetwork = network;
        // Each call builds a new activity and replaces controller, so lifecycle calls act on the
        // latest screen.
        controller = Robolectric.buildActivity(StickerDetailsActivity.class, open).setup();
        return controller.get();
    }

    /** Taps "Add to WhatsApp" and returns the request WhatsApp receives. */
    static Intent add(StickerDetailsActivity details) {
        details.addToWhatsappButton.performClick();
        // The request is started for a result, which receiveResult later answers; only its intent
        // is returned.
        return shadowOf(details).getNextStartedActivityForResult().intent;
    }

    static void run(long millis) {
        // Advances the looper clock and runs what falls due in that span; no real time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void whatsAppReadsThePackFromTheIntentsProvider() throws Exception {
        Intent request = add(details("admob"));
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", request.getAction());
        // The authority and pack id from the request's extras build the content URIs WhatsApp
        // would query.
        String base = "content://" + request.getStringExtra("sticker_pack_authority") + "/",
                id = request.getStringExtra("sticker_pack_id");
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        try (Cursor all = resolver.query(Uri.parse(base + "metadata"), null, null, null, null);
             Cursor one = resolver.query(Uri.parse(base + "metadata/" + id), null, null, null, null);
             Cursor stickers = resolver.query(Uri.parse(base + "stickers/" + id), null, null, null, null)) {
            // The metadata path without an id lists every pack, two here.
            assertEquals(2, all.getCount());
            one.moveToFirst();
            assertEquals("Chibi Heroes|tray.png|1", col(one, "sticker_pack_name") + "|"
                    + col(one, "sticker_pack_icon") + "|" + col(one, "image_data_version"));
            // Five sticker rows, although setUp copied only two files into the pack directory.
            assertEquals(5, stickers.getCount());
            stickers.moveToFirst();
            assertEquals("01.webp 😀", col(stickers, "sticker_file_name") + " " + col(stickers, "sticker_emoji"));
        }
        // The tray copy under try/ is written in the background, so the test waits for it before
        // comparing bytes.
        AppTest.waitFor(() -> new File(pack, "try/tray.png").length() > 0, 5000);
        // Each pair maps the name asked of the provider to the file it must return: tray.png is
        // served from try/tray.png.
        for (String[] f : new String[][]{{"01.webp", "01.webp"}, {"tray.png", "try/tray.png"}}) {
            try (InputStream in = resolver.openInputStream(Uri.parse(base + "stickers_asset/" + id + "/" + f[0]))) {
                assertArrayEquals(Files.readAllBytes(new File(pack, f[1]).toPath()), in.readAllBytes());
            }
        }
    }

    static String col(Cursor cursor, String column) {
        // getColumnIndexOrThrow fails with an exception for a missing column, so a renamed column
        // fails the test at this point.
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }

    @Test
    public void checkShowsAlreadyAddedOrTheAddButton() throws Exception {
        Whitelist.added = true;
        StickerDetailsActivity details = details("admob");
        // The check runs when the screen starts and, with the pack whitelisted, shows the
        // already-added text instead of the button.
        AppTest.waitFor(() -> details.alreadyAddedText.getVisibility() == View.VISIBLE, 5000);
        assertEquals(View.GONE, details.addToWhatsappLayout.getVisibility());

        Whitelist.added = false;   // back from WhatsApp with the pack removed: resume checks again
        // Pausing and resuming reruns the check, so the flipped answer brings the add button back.
        controller.pause().resume();
        AppTest.waitFor(() -> details.addToWhatsappLayout.getVisibility() == View.VISIBLE, 5000);
        assertEquals(View.GONE, details.alreadyAddedText.getVisibility());

        // only the consumer app, which has the pack
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).deletePackage("com.whatsapp.w4b");
        // A null provider removes the business app's authority, so the check can only ask the
        // consumer app, which now reports the pack added.
        ShadowContentResolver.registerProviderInternal("com.whatsapp.w4b.provider.sticker_whitelist_check", null);
        Whitelist.added = true;
        controller.pause().resume();
        AppTest.waitFor(() -> details.alreadyAddedText.getVisibility() == View.VISIBLE, 5000);
        assertEquals(View.GONE, details.addToWhatsappLayout.getVisibility());
    }

    @Test
    public void validationErrorIsToastedInDebugModeAndNotCounted() {
        // Debug mode turns the validation error into a toast; AppTest.reset does not touch
        // debugMode, so the test sets it back at the end.
        StickerApplication.debugMode = true;
        StickerDetailsActivity details = details("admob");
        // WhatsApp's refusal comes back as RESULT_CANCELED carrying a validation_error extra.
        shadowOf(details).receiveResult(add(details), Activity.RESULT_CANCELED,
                new Intent().putExtra("validation_error", "tray too small"));
        assertEquals("Error 1 : tray too small", ShadowToast.getTextOfLatestToast());
        // The counter stays at 0 because a refused add does not count towards the interstitial
        // interval.
        assertEquals(0, StickerApplication.interstitialCounter);   // not counted: no dialog, no ad
        StickerApplication.debugMode = false;
    }

    @Test
    public void interstitialShowsAtTheIntervalForEachNetwork() throws Exception {
        // Counter reset per pass; StandIns.shows keeps growing, but each pass counts only its own
        // network's label.
        for (String network : new String[]{"admob", "startapp", "applovin", "unity"}) {
            StickerApplication.interstitialCounter = 0;
            StickerDetailsActivity details = details(network);
            // Waits up to 8 s for the button frame before the first add.
            AppTest.waitFor(() -> details.buttonFrame.getVisibility() == View.VISIBLE, 8000);
            // startapp has no ready ad at the first interval: it loads one for the next add
            for (int adds = network.equals("startapp") ? 3 : 2; adds > 0; adds--) {
                shadowOf(details).receiveResult(add(details), Activity.RESULT_OK, new Intent());
                // The dialog shows only once the counter reaches the interval of 2: the first add
                // leaves it at 1 with no dialog, the second brings it to 2 and opens the dialog.
                assertEquals(StickerApplication.interstitialCounter >= 2,
                        details.progressDialog != null && details.progressDialog.isShowing());
                // 2.2 s between adds lets the previous add's ad and dialog run their course.
                run(2200);
            }
            assertEquals(network, 1, Collections.frequency(StandIns.shows, network + "-interstitial"));
            run(3200);   // dismissed after 1 s, the dialog closes 2.1 s later
            // After the ad is dismissed, the counter goes back to 0 for the next interval.
            assertEquals(network, 0, StickerApplication.interstitialCounter);
            assertFalse(network, details.progressDialog.isShowing());
        }
    }

    @Test
    public void adMobPastItsClickLimitShowsNoAdAndClosesTheDialog() {
        // Click count at its limit and counter at 1, so this add reaches the interval while AdMob
        // may show no ad.
        StickerApplication.adMobClickCount = StickerApplication.adMobClickLimit;
        StickerApplication.interstitialCounter = 1;
        StickerDetailsActivity details = details("admob");
        shadowOf(details).receiveResult(add(details), Activity.RESULT_OK, new Intent());
        assertTrue(details.progressDialog.isShowing());
        // 4.4 s lets the dialog close on its own timer, since no ad dismissal can close it.
        run(4400);
        assertFalse(details.progressDialog.isShowing());
        assertFalse(StandIns.shows.contains("admob-interstitial"));
    }

    @Test
    public void failingUnityBannerIsRetriedUntilTheScreenIsLeft() {
        StandIns.failAdLoads = true;
        StickerDetailsActivity details = details("unity");
        // 1.2 s passes the 1000 ms banner delay, so the first Unity banner has been created and
        // has failed.
        run(1200);
        BannerView failed = details.unityBanner;
        run(3100);
        // Within 3.1 s more, a new BannerView replaces the failed one.
        assertNotSame(failed, details.unityBanner);
        // After destroy, 10 s more creates no new banner, so retries stop once the screen is left.
        controller.pause().stop().destroy();
        BannerView last = details.unityBanner;
        run(10000);
        assertSame(last, details.unityBanner);
    }

    @Test
    public void bannerLoadsAfterTheDelayForEachNetwork() {
        String[] networks = {"admob", "startapp", "applovin", "unity"};
        // Parallel to networks: index i holds the banner view class expected for networks[i].
        Class<?>[] banners = {AdView.class, Banner.class, MaxAdView.class, BannerView.class};
        for (int i = 0; i < networks.length; i++) {
            details(networks[i]);
            run(900);
            // adViewContainer is read through the class, not the screen; at 900 ms it is still
            // empty and by 1200 ms it holds that network's banner.
            assertEquals(0, StickerDetailsActivity.adViewContainer.getChildCount());
            run(300);
            assertEquals(networks[i], banners[i], StickerDetailsActivity.adViewContainer.getChildAt(0).getClass());
        }
        StickerDetailsActivity other = details("none");
        run(1200);
        // With network "none", the ad area gets a height of 0 instead of a banner.
        assertEquals(0, other.adLayout.getLayoutParams().height);
    }
}

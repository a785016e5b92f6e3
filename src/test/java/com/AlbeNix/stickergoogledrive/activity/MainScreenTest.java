/*
 * Checks the main screen after the app's start path for each ad network setting: native ad rows
 * after the packs, banners in the shared `adContainer`, and interstitials. It also covers the
 * other-apps list's install and open buttons, the update snackbar and the review flow. Network
 * choice and ad counters are static fields on `StickerApplication`, set before `startMain`.
 * `AppTest.reset` clears state after each test.
 */
package com.AlbeNix.stickergoogledrive.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.NoYouFall.chibinoherostc.R;
import com.AlbeNix.stickergoogledrive.config.StickerApplication;
import com.AlbeNix.stickergoogledrive.function.AppOpenAdManager;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.tasks.Task;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import ads.init.AdConfig;
import model.StickerPack;
import standin.StandIns;
import support.AppTest;

/** Main screen from the app's start: packs with each network's ad rows, other apps, banners, update, review. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Before
    public void setUp() throws Exception {
        AppTest.setUp();
    }

    @After
    public void tearDown() {
        AppTest.reset();
    }

    /** The pack list's row at position, scrolled into view as a finger drags the list. */
    private static View row(MainActivity main, int position) {
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // Scrolls at most 50 steps of 20 px (1000 px), idling after each so the list lays out new
        // rows. If the row is still missing, the return throws a `NullPointerException`.
        for (int step = 0; step < 50 && list.findViewHolderForAdapterPosition(position) == null; step++) {
            list.scrollBy(0, 20);
            AppTest.idle(main);
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String label(View adView) {
        // Ad views here show their label as their first child, which must be a TextView.
        return ((TextView) ((ViewGroup) adView).getChildAt(0)).getText().toString();
    }

    private static MainActivity startMain(String network) throws InterruptedException {
        // Must be set before the activity starts, because the network is read while the screen is
        // built. Requiring two packs first means ad rows begin at position 2.
        StickerApplication.adNetwork = network;
        MainActivity main = AppTest.startMain();
        assertTrue(main.items.get(0) instanceof StickerPack && main.items.get(1) instanceof StickerPack);
        return main;
    }

    @Test
    public void admobNativeRowBannerInterstitialAndClickCap() throws Exception {
        // Two native ads make positions 2 and 3 ad rows.
        StickerApplication.nativeAdCount = 2;
        MainActivity main = startMain("admob");
        assertTrue(main.items.get(2) instanceof NativeAd);
        View ad = row(main, 2), next = row(main, 3);
        assertEquals("Ad: Sample ad 1", label(ad.findViewById(R.id.my_template)));
        assertEquals("Ad: Sample ad 2", label(next.findViewById(R.id.my_template)));
        View banner = MainActivity.adContainer.getChildAt(0);
        assertTrue(banner instanceof AdView && label(banner).equals("Ad"));
        assertTrue(AdConfig.interstitialAd != null);

        // With clicks at the limit, a second main activity built from the same intent adds no
        // banner.
        StickerApplication.adMobClickCount = StickerApplication.adMobClickLimit;
        AppTest.idle(Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup().get());
        assertEquals(0, MainActivity.adContainer.getChildCount());
    }

    @Test
    public void startAppNativeRowBannerAndInterstitial() throws Exception {
        StickerApplication.nativeAdCount = 2;
        MainActivity main = startMain("startapp");
        View ad = row(main, 2), next = row(main, 3);
        // the first ad row attaches again after the second was made, as when it scrolls back
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // The titles checked next show that the reattached row keeps its own ad, not the one
        // loaded last.
        list.getAdapter().onViewAttachedToWindow(list.findViewHolderForAdapterPosition(2));
        assertEquals("Sample app 1", text(ad, com.unity3d.ads.R.id.title));
        assertEquals("Sample app 2", text(next, com.unity3d.ads.R.id.title));
        assertEquals("Install", text(ad, R.id.button));
        assertSame(main.startAppBanner, MainActivity.adContainer.getChildAt(0));
        // Waits because the interstitial is assigned asynchronously.
        AppTest.waitFor(() -> AdConfig.startAppAd == main.startAppInterstitial, 5000);
    }

    @Test
    public void appLovinPlaceholderSwappedBannerAndMrec() throws Exception {
        StickerApplication.nativeAdCount = 2;
        MainActivity main = startMain("applovin");
        FrameLayout frame = row(main, 2).findViewById(R.id.applovin_native_layout),
                next = row(main, 3).findViewById(R.id.applovin_native_layout);
        assertEquals(View.VISIBLE, frame.getVisibility());
        // The native ad views themselves are stored in `items` and placed into the row's frame.
        assertSame(main.items.get(2), frame.getChildAt(0));
        assertEquals("Ad", label(frame.getChildAt(0)));
        assertSame(main.items.get(3), next.getChildAt(0));
        assertSame(main.appLovinBanner, MainActivity.adContainer.getChildAt(0));
        assertTrue(main.appLovinReady);
    }

    @Test
    public void unityLoadsInterstitial() throws Exception {
        startMain("unity");
        assertTrue(AppOpenAdManager.isUnityAdReady);
    }

    @Test
    public void otherAppsInstallOrOpen() throws Exception {
        // Registering a launcher activity for `more2` makes that app count as installed (Open),
        // while `more1` has none (Install).
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName launcher = new ComponentName("com.example.chibi.more2", "com.example.chibi.more2.Main");
        pm.addActivityIfNotPresent(launcher);
        pm.addIntentFilterForActivity(launcher, filter(Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER, null));
        MainActivity main = startMain("none");
        RecyclerView apps = main.findViewById(R.id.apps_recyclerView);
        View first = apps.findViewHolderForAdapterPosition(0).itemView, second = apps.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Chibi Heroes Wallpapers and B..", text(second, R.id.appName));
        assertEquals("Install", text(first, R.id.ctaApp));
        assertEquals("Open", text(second, R.id.ctaApp));
        View install = first.findViewById(R.id.ctaApp), open = second.findViewById(R.id.ctaApp);

        open.performClick();
        assertEquals(launcher, shadowOf(main).getNextStartedActivity().getComponent());
        install.performClick();
        // The store link is tried first with the `market` scheme.
        assertEquals("market://details?id=com.example.chibi.more1", shadowOf(main).getNextStartedActivity().getDataString());
        // no store app, only a browser: the web page
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // `checkActivities(true)` makes an unresolvable intent throw, so the `market` link fails
        // and the click falls back to the web URL, which only this browser filter handles.
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Main");
        pm.addActivityIfNotPresent(browser);
        pm.addIntentFilterForActivity(browser, filter(Intent.ACTION_VIEW, Intent.CATEGORY_DEFAULT, "http"));
        install.performClick();
        assertEquals("http://play.google.com/store/apps/details?id=com.example.chibi.more1",
                shadowOf(main).getNextStartedActivity().getDataString());
    }

    private static IntentFilter filter(String action, String category, String scheme) {
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(category);
        // A null scheme leaves the filter without data, as a launcher filter needs.
        if (scheme != null) filter.addDataScheme(scheme);
        return filter;
    }

    @Test
    public void downloadedUpdateSnackbarActionCompletesUpdate() throws Exception {
        // Set before start, so the update check at launch reports a status that leads to the
        // snackbar.
        StandIns.updateInstallStatus = 11;
        MainActivity main = startMain("none");
        AppTest.waitFor(() -> main.findViewById(com.google.android.material.R.id.snackbar_action) != null, 5000);
        assertEquals("An update has just been downloaded.", text(main.getWindow().getDecorView(),
                com.google.android.material.R.id.snackbar_text));
        boolean[] completed = {false};
        // Swapped in after the snackbar appears. The action click still reaches it, so the click
        // reads the field at that moment.
        main.appUpdateManager = new AppUpdateManager() {
            @Override
            public Task<Void> a() {
                completed[0] = true;
                return super.a();
            }
        };
        main.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        assertTrue(completed[0]);
    }

    @Test
    public void reviewFlowLaunchesWithTheRequestedInfo() throws Exception {
        StickerApplication.adNetwork = "none";
        // Only `create()` runs here, so the review request has not finished and `reviewInfo` is
        // still null.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, AppTest.launchSplash()).create().get();
        assertNull(main.reviewInfo);
        ReviewInfo[] launched = {null};
        // Replaced before idling, so the launch made once the request completes goes through this
        // recorder.
        main.reviewManager = new ReviewManager() {
            @Override
            public Task<Void> a(android.app.Activity activity, ReviewInfo info) {
                launched[0] = info;
                return super.a(activity, info);
            }
        };
        AppTest.idle(main);
        assertTrue(main.reviewInfo != null);
        // The info passed to the launch is the very object the request stored.
        assertSame(main.reviewInfo, launched[0]);
    }
}

/*
 * Robolectric tests drive SplashActivity from launch until it starts MainActivity, under different
 * ad networks, consent requirements, no network and broken or late config. Each test begins with
 * AppTest.setUp, which serves the stubs/content files once and resets the static settings in
 * StickerApplication, AdConfig and StandIns. Tests that loop over cases call it again before each
 * case because all that state lives in static fields. Flags are set on StickerApplication and
 * StandIns before the splash is built, so they are in effect while it runs. The assertions then
 * read AdConfig, StandIns.shows and the splash's own fields.
 */
package com.AlbeNix.stickergoogledrive.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.AlbeNix.stickergoogledrive.config.StickerApplication;
import com.NoYouFall.chibinoherostc.R;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.ump.ConsentInformation;
import com.startapp.sdk.ads.nativead.NativeAdDetails;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import ads.init.AdConfig;
import server.ContentServer;
import standin.StandIns;
import support.AppTest;

@RunWith(RobolectricTestRunner.class)
public class SplashFlowTest {
    /**
     * RuntimeEnvironment.getApplication is the application Robolectric built for this test, so the
     * cast holds only while StickerApplication is the manifest's application class.
     */
    private final StickerApplication app = (StickerApplication) RuntimeEnvironment.getApplication();
    /**
     * Set only by serveConfigFrom and otherwise null, which is why tearDown checks it before
     * stopping.
     */
    private ContentServer otherServer;

    @Before
    public void setUp() throws Exception {
        AppTest.setUp();
    }

    @After
    public void tearDown() {
        // Each serveConfigFrom opens a new server on a free port, so each one is stopped after its
        // test.
        if (otherServer != null) otherServer.stop();
    }

    /**
     * setup() moves the activity through create, start and resume but does not run the main
     * looper, so the splash's posted and timed work is still pending when this returns.
     */
    private static SplashActivity splash() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private static void reachesMain(SplashActivity splash) throws Exception {
        // nextScreen consumes the started intent, polling for up to 20 s of real time, and fails
        // with "timed out" if the splash never starts anything.
        assertEquals(MainActivity.class.getName(), AppTest.nextScreen(splash).getComponent().getClassName());
    }

    @Test
    public void appStartThenAdMobConfigAppOpenAdAndNativeBatch() throws Exception {
        // The application's onCreate has already run before the test body, so these check its
        // results.
        assertTrue(Fresco.hasBeenInitialized());
        assertTrue(StickerApplication.configLoaded);
        assertNotNull(StickerApplication.appOpenAdManager);

        SplashActivity splash = splash();
        // waitFor advances the looper clock in 50 ms steps with short real sleeps, so the network
        // I/O of ad loading can finish.
        AppTest.waitFor(() -> StickerApplication.adsActive, 20000);
        // peekNextStartedActivity leaves the queue untouched, so reachesMain can still take the
        // intent once it is started.
        assertNull(shadowOf(splash).peekNextStartedActivity()); // waits for the ad's dismissal
        reachesMain(splash);
        // These counts and values come from the remote config served from stubs/content.
        assertEquals(3, AdConfig.moreAppsJson.length());
        assertEquals(2, AdConfig.stickerPacksJson.length());
        assertTrue(AdConfig.stickerBaseUrl.endsWith("/stickers/"));
        assertEquals("1", AdConfig.showAdsFlag);
        // Exactly one ad was shown during the whole splash, the app-open one; the native batch
        // under default settings holds a single AdMob NativeAd.
        assertEquals(Collections.singletonList("admob-appopen"), StandIns.shows);
        assertEquals(1, AdConfig.adObjects.size());
        assertTrue(AdConfig.adObjects.get(0) instanceof NativeAd);
    }

    @Test
    public void appOpenAdFailingToShowAfterTheNativeAdsStillOpensMain() throws Exception {
        // Set before the splash is built so its app-open show fails.
        StandIns.failAdShows = true;
        SplashActivity splash = splash();
        // With the show failing, MainActivity is started only after the splash's own timer is
        // reached.
        AppTest.waitFor(() -> splash.timeoutReached, 20000);
        assertNull(shadowOf(splash).peekNextStartedActivity());
        reachesMain(splash);
        assertTrue(splash.adFailed);
    }

    @Test
    public void requiredConsentFormIsShownForAdMobAndUnityWithAdMob() throws Exception {
        for (String network : Arrays.asList("admob", "unity")) {
            // A reset at the start of each pass, so the unity pass sees no shows or adObjects left
            // from the admob pass.
            AppTest.setUp();
            StickerApplication.adNetwork = network;
            // unityXAdmob makes the unity pass take the same AdMob consent path, as the two passes
            // share every assertion.
            StickerApplication.unityXAdmob = true;
            StandIns.consentRequired = true;
            StandIns.consentFormAvailable = true;
            SplashActivity splash = splash();
            reachesMain(splash);
            assertNotNull(splash.consentForm);
            assertEquals(ConsentInformation.ConsentStatus.OBTAINED, splash.consentInformation.getConsentStatus());
            assertEquals(Collections.singletonList("admob-appopen"), StandIns.shows);
            assertEquals(1, AdConfig.adObjects.size());
        }
    }

    @Test
    public void appLovinInitsWithConsentDialogThenPlaceholders() throws Exception {
        StickerApplication.adNetwork = "applovin";
        StickerApplication.nativeAdCount = 2;
        StandIns.appLovinConsentApplies = true;
        reachesMain(splash());
        // With applovin, each of the two requested native slots is filled with the string "Native
        // Applovin" instead of an ad object.
        assertEquals(Arrays.asList("Native Applovin", "Native Applovin"), AdConfig.adObjects);
    }

    @Test
    public void otherTypesProceedAtOnceStartAppWithItsNativeAds() throws Exception {
        StickerApplication.adNetwork = "startapp";
        reachesMain(splash());
        assertEquals(1, AdConfig.adObjects.size());
        assertTrue(AdConfig.adObjects.get(0) instanceof NativeAdDetails);

        // A reset between the two cases so the "none" case starts with an empty adObjects list.
        AppTest.setUp();
        StickerApplication.adNetwork = "none";
        reachesMain(splash());
        assertTrue(AdConfig.adObjects.isEmpty());
        assertTrue(StandIns.shows.isEmpty());
    }

    @Test
    public void adMobBiddingLoadsOneAtATimeAndFailedLoadsStillOpenMain() throws Exception {
        StickerApplication.adBidding = true;
        StickerApplication.nativeAdCount = 3;
        reachesMain(splash());
        // With bidding, the three ads load one after another and all arrive before main opens.
        assertEquals(3, AdConfig.adObjects.size());

        // Ads at 4 s and 8 s are in when the 10 s timer publishes; the one due at 12 s is dropped.
        AppTest.setUp();
        StickerApplication.adBidding = true;
        StickerApplication.nativeAdCount = 3;
        StandIns.nativeAdDelayMillis = 4000;
        SplashActivity slow = splash();
        reachesMain(slow);
        // timeoutReached shows that the timer, not the last ad, opened main.
        assertTrue(slow.timeoutReached);
        assertEquals(2, AdConfig.adObjects.size());

        // With every load failing, both loading modes must still open main, mark adFailed and show
        // nothing.
        for (boolean bidding : new boolean[] {false, true}) {
            AppTest.setUp();
            StickerApplication.adBidding = bidding;
            StandIns.failAdLoads = true;
            SplashActivity splash = splash();
            reachesMain(splash);
            assertTrue(splash.adFailed);
            assertTrue(AdConfig.adObjects.isEmpty());
            assertTrue(StandIns.shows.isEmpty());
        }
    }

    @Test
    public void offlineShowsMessageAndLoadsNothing() throws Exception {
        // A null active network makes the splash's connectivity check see no connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SplashActivity splash = splash();
        // Eleven seconds of looper time passes the ten-second limit used in
        // noConfigWithinTenSecondsShowsError, yet errorTimer stays null: the offline path never
        // starts it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals("No internet connection\nPlease connect to internet and restart this app", splash.loadingText.getText().toString());
        assertEquals(R.drawable.ic_no_internet_foreground, shadowOf(splash.launcherImage.getDrawable()).getCreatedFromResId());
        assertEquals("No internet connection !", ShadowToast.getTextOfLatestToast());
        assertNull(splash.errorTimer);
    }

    @Test
    public void configFetchFailingShowsErrorAndBackClearsData() throws Exception {
        // The empty directory has no remote_config.json, so the config fetch fails.
        serveConfigFrom(Files.createTempDirectory("no-config"));
        assertErrorThenBackClearsData(splash());
    }

    @Test
    public void configMissingAKeyShowsErrorAndBackClearsData() throws Exception {
        Path root = Files.createTempDirectory("edited-config");
        // The path is relative, so these tests must run with the project root as the working
        // directory.
        String config = Files.readString(Path.of("stubs/content/remote_config.json"));
        // The pattern carries backslash escapes, so it matches status_app as written inside an
        // escaped string in the file; removing it leaves the config without that key.
        Files.writeString(root.resolve("remote_config.json"), config.replace("\\\"status_app\\\": \\\"1\\\", ", ""));
        serveConfigFrom(root);
        assertErrorThenBackClearsData(splash());
    }

    @Test
    public void noConfigWithinTenSecondsShowsError() throws Exception {
        // Marked as not loaded, so the splash waits for a config that never comes and shows the
        // error when its limit passes.
        StickerApplication.configLoaded = false;
        assertErrorShown(splash());
    }

    /** Serves root on another port, points the app's setting there, and the app creates its remote config again. */
    private void serveConfigFrom(Path root) throws Exception {
        // Port 0 lets the system choose any free port, so this server cannot clash with the shared
        // one.
        otherServer = ContentServer.start(root.toFile(), 0);
        PackageManager pm = app.getPackageManager();
        PackageInfo info = pm.getPackageInfo(app.getPackageName(), PackageManager.GET_META_DATA);
        // A new Bundle replaces all the metadata, so the reinstalled package info carries only the
        // config URL.
        info.applicationInfo.metaData = new Bundle();
        info.applicationInfo.metaData.putString("firebase_remote_config_url", otherServer.baseUrl() + "remote_config.json");
        shadowOf(pm).installPackage(info);
        // onCreate runs again to read the new URL and rebuild the remote config; the splash built
        // afterwards fetches from this server.
        app.onCreate();
    }

    private void assertErrorThenBackClearsData(SplashActivity splash) throws Exception {
        assertErrorShown(splash);
        splash.onBackPressed();
        // Pressing back on the error screen must clear the app's user data, which the shadow
        // ActivityManager records.
        assertTrue(shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).isApplicationUserDataCleared());
    }

    private void assertErrorShown(SplashActivity splash) throws Exception {
        // Polls for up to 20 s of real time until the status text starts with the error prefix.
        AppTest.waitFor(() -> splash.loadingText.getText().toString().startsWith("Loading data error"), 20000);
        assertEquals(View.GONE, splash.homeButton.getVisibility());
        assertEquals(View.GONE, splash.entryProgressBar.getVisibility());
        assertEquals(View.GONE, splash.progressBar.getVisibility());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error loading stickers"));
    }
}

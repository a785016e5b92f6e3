/*
 * Tests AppOpenAdManager, the instance held by StickerApplication: it shows an app-open ad when
 * the user comes back to the app, not at launch, shows no second ad while one is up, and reloads
 * after a dismissal or a failed load. openApp follows a launcher start through the splash to
 * MainActivity in Android's own order: splash paused, main set up, then splash stopped and
 * destroyed. leaveAndReturn then plays the home button and the return through main's lifecycle.
 * idleFor advances the looper clock, which carries the one-second dismissal and each listener's
 * retry delay. tearDown resets as well as setUp so the networks and flags changed here do not
 * reach the next test's application.
 */
package com.AlbeNix.stickergoogledrive.function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.AlbeNix.stickergoogledrive.activity.MainActivity;
import com.AlbeNix.stickergoogledrive.activity.SplashActivity;
import com.AlbeNix.stickergoogledrive.config.StickerApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import standin.StandIns;
import support.AppTest;

@RunWith(RobolectricTestRunner.class)
public class AppOpenAdManagerTest {
    @Before
    public void setUp() throws Exception {
        AppTest.setUp();
    }

    @After
    public void tearDown() {
        AppTest.reset();
    }

    /** Launcher to main screen; the splash, which finishes itself, is stopped after main starts. */
    private static ActivityController<MainActivity> openApp() throws InterruptedException {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = AppTest.nextScreen(splash.get());  // after the splash's own app-open ad
        // Cleared so StandIns.shows from here on records only ads shown on a return.
        StandIns.shows.clear();
        splash.pause();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        splash.stop().destroy();
        // Runs work posted during the hand-over so main's state is settled before the test goes
        // on.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Home button, then back to the app. */
    private static void leaveAndReturn(ActivityController<MainActivity> main) {
        main.pause().stop();
        main.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void returnShowsOneAdAndLoadsTheNext() throws Exception {
        StickerApplication.appOpenAdManager.loadAd();
        idleFor(0);  // the app's manager has its ad before the launch
        // The resume count before launch; an unchanged count afterwards means the launch itself
        // showed no app-open ad.
        int shown = AppOpenAdManager.resumeCount;
        ActivityController<MainActivity> main = openApp();
        assertEquals(shown, AppOpenAdManager.resumeCount);  // a start is no return
        for (String[] n : new String[][]{{"admob", "admob-appopen"}, {"applovin", "applovin-appopen"},
                {"startapp", "startapp-interstitial"}}) {
            StickerApplication.adNetwork = n[0];
            // Loads an ad for the newly chosen network and lets the load finish before shows are
            // cleared.
            StickerApplication.appOpenAdManager.loadAd();
            idleFor(0);
            StandIns.shows.clear();

            leaveAndReturn(main);
            leaveAndReturn(main);  // back again while the ad shows: no second ad
            assertEquals(n[0], Collections.singletonList(n[1]), StandIns.shows);
            // The ad from the first return is still up, since dismissal only comes after looper
            // time passes.
            assertTrue(n[0], AppOpenAdManager.isAdShowing);

            idleFor(1000);  // dismissed; the next ad loads
            assertFalse(n[0], AppOpenAdManager.isAdShowing);
            leaveAndReturn(main);
            // A second show after the dismissal proves that the next ad was loaded in between.
            assertEquals(n[0], Arrays.asList(n[1], n[1]), StandIns.shows);
            // Lets the second ad be dismissed before the next network's pass.
            idleFor(1000);
        }
    }

    @Test
    public void unityReturnMarksTheAdDue() throws Exception {
        StickerApplication.adNetwork = "unity";
        StickerApplication.appOpenAdManager.loadAd();
        ActivityController<MainActivity> main = openApp();
        assertFalse(AppOpenAdManager.showAdOnResume);
        leaveAndReturn(main);
        // For unity, a return only marks the ad as due through showAdOnResume; it records no show.
        assertTrue(AppOpenAdManager.showAdOnResume);
    }

    @Test
    public void failedLoadRetriesAfterItsListenersDelay() {
        AppOpenAdManager manager = StickerApplication.appOpenAdManager;
        String[] networks = {"applovin", "startapp", "unity"};
        // Parallel to networks: each load listener's retry delay in milliseconds.
        long[] delays = {2000, 15000, 5000};
        BooleanSupplier[] ready = {() -> manager.applovinAd.isReady(), () -> manager.startAppAd.isReady(),
                () -> AppOpenAdManager.isUnityAdReady};
        for (int i = 0; i < networks.length; i++) {
            StickerApplication.adNetwork = networks[i];
            StandIns.failAdLoads = true;
            manager.loadAd();
            idleFor(0);  // the load fails
            // Loads succeed again, so the retry brings the ad to ready.
            StandIns.failAdLoads = false;
            // Brackets the retry within 200 ms: for applovin, not ready at 1900 ms and ready by
            // 2100 ms.
            idleFor(delays[i] - 100);
            assertFalse(networks[i], ready[i].getAsBoolean());
            idleFor(200);
            assertTrue(networks[i], ready[i].getAsBoolean());
        }
    }
}

package support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.AlbeNix.stickergoogledrive.activity.MainActivity;
import com.AlbeNix.stickergoogledrive.activity.SplashActivity;
import com.AlbeNix.stickergoogledrive.config.StickerApplication;
import com.AlbeNix.stickergoogledrive.function.AppOpenAdManager;

import org.robolectric.Robolectric;

import java.io.File;
import java.net.BindException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import ads.init.AdConfig;
import server.ContentServer;
import standin.StandIns;

/**
 * Test support: the content server on the port of the app's config URL setting, the shared state
 * reset between tests, and the app started from its launcher.
 */
public final class AppTest {
    public static ContentServer server;

    public static void setUp() throws Exception {
        StickerApplication app = (StickerApplication) RuntimeEnvironment.getApplication();
        String url = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA)
                .metaData.getString("firebase_remote_config_url");
        if (server == null) {
            try {
                server = ContentServer.start(new File("stubs/content"), Uri.parse(url).getPort());
            } catch (BindException alreadyServedByAnotherSandbox) {
                // the same content is already served on that port
            }
        }
        reset();
    }

    /**
     * Shared state back to its defaults; also for a test's @After, since the next test's
     * application (and its AppOpenAdManager) reads the settings before that test's setUp.
     */
    public static void reset() {
        StandIns.reset();
        AdConfig.adObjects.clear();
        AdConfig.interstitialAd = null;
        AdConfig.startAppAd = null;
        StickerApplication.adNetwork = "admob";
        StickerApplication.unityXAdmob = false;
        StickerApplication.adBidding = false;
        StickerApplication.nativeAdCount = 0;
        StickerApplication.adMobClickCount = 0;
        StickerApplication.interstitialCounter = 0;
        StickerApplication.adsActive = false;
        AppOpenAdManager.isAdShowing = false;
        AppOpenAdManager.isUnityAdReady = false;
        AppOpenAdManager.showAdOnResume = false;
        MainActivity.downloadedCount = 0;
    }

    /** Runs the main looper (and its clock) until the condition holds, with real time for I/O. */
    public static void waitFor(BooleanSupplier condition, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
    }

    /** The launcher's activity, run until it starts the next screen; returns that intent. */
    public static Intent launchSplash() throws InterruptedException {
        return nextScreen(Robolectric.buildActivity(SplashActivity.class).setup().get());
    }

    public static Intent nextScreen(Activity splash) throws InterruptedException {
        Intent[] next = {null};
        waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null, 20000);
        return next[0];
    }

    /** App start as a user has it: launcher, then the main screen the splash opens. */
    public static MainActivity startMain() throws InterruptedException {
        Intent next = launchSplash();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    public static <T extends Activity> T idle(T activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}

/* Test switches for the ad, consent and Play Core stand-ins in stubs/ (not part of any SDK). */
package standin;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Switches the stand-ins read when they answer; only tests set them, and reset() restores the
 * defaults (loads succeed, no consent needed, no update). shows lists every full-screen ad shown.
 */
public class StandIns {
    /** Ad loads of every network fail (with a message) instead of succeeding. */
    public static boolean failAdLoads = false;
    /** An app-open ad that loaded fails to show, 1000 ms after show is called. */
    public static boolean failAdShows = false;
    /** UMP answers ConsentStatus.REQUIRED instead of NOT_REQUIRED. */
    public static boolean consentRequired = false;
    /** UMP says a consent form is available. */
    public static boolean consentFormAvailable = false;
    /** AppLovin's consent dialog state is APPLIES instead of DOES_NOT_APPLY. */
    public static boolean appLovinConsentApplies = false;
    /** Install status the Play Core update check reports in AppUpdateInfo.d (11 = downloaded). */
    public static int updateInstallStatus = 0;
    /** How long an AdMob native ad load takes, in ms of the main looper's clock. */
    public static long nativeAdDelayMillis = 0;
    /** Full-screen ads shown, in order, e.g. "admob-appopen", "applovin-interstitial". */
    public static final List<String> shows = new ArrayList<>();

    public static void reset() {
        failAdLoads = false;
        failAdShows = false;
        consentRequired = false;
        consentFormAvailable = false;
        appLovinConsentApplies = false;
        updateInstallStatus = 0;
        nativeAdDelayMillis = 0;
        shows.clear();
    }

    /** Runs r on the main looper after delayMillis (0: next turn of the looper). */
    public static void post(Runnable r, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(r, delayMillis);
    }

    /** Records a full-screen show, reports it shown at once and dismissed 1000 ms later. */
    public static void show(String what, Runnable shown, Runnable dismissed) {
        shows.add(what);
        post(shown, 0);
        post(dismissed, 1000);
    }

    /** Fills an ad view with a visible "Ad" label of the given height on a solid background. */
    public static void fill(FrameLayout view, String text, int heightDp) {
        Context context = view.getContext();
        TextView label = new TextView(context);
        label.setText(text);
        label.setTextColor(Color.BLACK);
        label.setBackgroundColor(Color.rgb(255, 200, 0));
        label.setGravity(Gravity.CENTER);
        int height = (int) (heightDp * context.getResources().getDisplayMetrics().density);
        view.removeAllViews();
        view.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }
}

/*
 * Drives retries for the AppLovin ad held by AppOpenAdManager. A successful load resets the
 * manager's adRetryCount. Each load failure raises that count and schedules another load of
 * manager.applovinAd after a delay that doubles per failure. A display failure reloads at once,
 * and display and hide events are only logged.
 */
package ads;

import android.os.Handler;

import com.AlbeNix.stickergoogledrive.function.AppOpenAdManager;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import java.util.concurrent.TimeUnit;

public class AppLovinRetryListener implements MaxAdListener {
    public final AppOpenAdManager manager;

    public AppLovinRetryListener(AppOpenAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {
        manager.adRetryCount = 0;
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {
        System.out.println("CEK APPLOVIN RETURN DISPLAY 1");
    }

    @Override
    public void onAdHidden(MaxAd maxAd) {
        System.out.println("CEK APPLOVIN RETURN HIDDEN 1");
    }

    @Override
    public void onAdClicked(MaxAd maxAd) {

    }

    @Override
    public void onAdLoadFailed(String s, MaxError maxError) {
        System.out.println("CEK APPLOVIN RETURN 1A : " + maxError.getMessage());
        manager.adRetryCount++;

        // Retry with an exponentially increasing delay, capped at 64 seconds.
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, manager.adRetryCount)));

        // A Handler built without arguments binds to the calling thread's Looper, and
        // manager.applovinAd is read when the delay ends, not when the retry is scheduled.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                manager.applovinAd.loadAd();
            }
        }, delayMillis);
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        System.out.println("CEK APPLOVIN RETURN FAIL DISPLAY : " + maxError.getMessage());
        manager.applovinAd.loadAd();
    }
}

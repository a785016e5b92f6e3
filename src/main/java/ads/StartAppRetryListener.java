/*
 * Keeps retrying a StartApp ad load for AppOpenAdManager. Each failure waits 15 seconds, then
 * replaces manager.startAppAd with a new StartAppAd built on the manager's appContext and loads it
 * with a fresh listener of this class. Failures therefore repeat the load every 15 seconds until
 * one succeeds, and success does nothing further.
 */
package ads;

import android.os.CountDownTimer;

import com.AlbeNix.stickergoogledrive.function.AppOpenAdManager;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

public class StartAppRetryListener implements AdEventListener {
    public final AppOpenAdManager manager;

    public StartAppRetryListener(AppOpenAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReceiveAd(Ad ad) {
    }

    @Override
    public void onFailedToReceiveAd(Ad ad) {
        // retry loading after 15 seconds
        CountDownTimer countdown = new CountDownTimer(15000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                manager.startAppAd = new StartAppAd(manager.appContext);
                manager.startAppAd.loadAd(new StartAppRetryListener(manager));
            }
        };
        countdown.start();
    }
}

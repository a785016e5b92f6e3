/*
 * A CountDownTimer that copies MainActivity's StartApp interstitial into AdConfig.startAppAd once
 * the interstitial reports ready. It checks on every tick and once more when the timer ends. If
 * the interstitial never becomes ready, startAppAd keeps its previous value.
 */
package app.ads;

import android.os.CountDownTimer;

import com.AlbeNix.stickergoogledrive.activity.MainActivity;

import ads.init.AdConfig;

public class InterstitialReadyTimer extends CountDownTimer {
    public final MainActivity activity;

    public InterstitialReadyTimer(MainActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (activity.startAppInterstitial.isReady()) AdConfig.startAppAd = activity.startAppInterstitial;
    }

    @Override
    public void onFinish() {
        if (activity.startAppInterstitial.isReady()) AdConfig.startAppAd = activity.startAppInterstitial;
    }
}

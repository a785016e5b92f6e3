/*
 * Checks the activity's Start.io interstitial on every countdown tick and once more when the
 * countdown ends. It publishes the ad to the shared AdConfig slot as soon as the ad reports ready.
 * The caller sets the duration and the tick interval. If the ad never becomes ready, AdConfig is
 * left unchanged.
 */
package app.ads;

import android.os.CountDownTimer;

import com.AlbeNix.stickergoogledrive.activity.StickerDetailsActivity;

import ads.init.AdConfig;

public class StickerDetailsInterstitialReadyTimer extends CountDownTimer {
    public final StickerDetailsActivity activity;

    public StickerDetailsInterstitialReadyTimer(StickerDetailsActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (activity.startAppInterstitial.isReady()) {
            AdConfig.startAppAd = activity.startAppInterstitial;
        }
    }

    @Override
    public void onFinish() {
        if (activity.startAppInterstitial.isReady()) {
            AdConfig.startAppAd = activity.startAppInterstitial;
        }
    }
}

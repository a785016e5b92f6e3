package app.ads;

import android.os.CountDownTimer;

import com.AlbeNix.stickergoogledrive.activity.StickerDetailsActivity;

import ads.init.AdConfig;

/**
 * Checks the activity's StartApp interstitial on every tick and publishes it to AdConfig once
 * ready; onFinish makes one last check.
 */
public class InterstitialReadyTimer2 extends CountDownTimer {
    public final StickerDetailsActivity activity;

    public InterstitialReadyTimer2(StickerDetailsActivity _activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = _activity;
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

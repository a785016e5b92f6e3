/*
 * Handles AppLovin ad view events for MainActivity. A successful load sets activity.appLovinReady
 * to true. A load or display failure calls appLovinMrec.loadAd() again after a 5-second
 * CountDownTimer. The ad is not placed in any container here, and the other events are ignored.
 */
package app.ads;

import android.os.CountDownTimer;

import com.AlbeNix.stickergoogledrive.activity.MainActivity;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

public class SecondaryAppLovinBannerListener implements MaxAdViewAdListener {
    public final MainActivity activity;

    public SecondaryAppLovinBannerListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {
        // This listener never sets appLovinReady back to false, so after one successful load the
        // flag stays true through later failures.
        activity.appLovinReady = true;
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        new CountDownTimer(5000, 1000) {
            public void onTick(long millisUntilFinished) {
            }
            public void onFinish() {
                activity.appLovinMrec.loadAd();
            }
        }.start();
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {

    }

    @Override
    public void onAdClicked(MaxAd maxAd) {

    }

    @Override
    public void onAdCollapsed(MaxAd maxAd) {

    }

    @Override
    public void onAdExpanded(MaxAd maxAd) {

    }

    @Override
    public void onAdHidden(MaxAd maxAd) {

    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        new CountDownTimer(5000, 1000) {
            public void onTick(long millisUntilFinished) {
            }
            public void onFinish() {
                activity.appLovinMrec.loadAd();
            }
        }.start();
    }
}

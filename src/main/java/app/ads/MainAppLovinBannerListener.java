/*
 * Puts MainActivity's AppLovin banner into the ad container when it loads, and retries after
 * failures. On load the container is cleared, sized to full width and 60 dp high, and given the
 * banner. On a load or display failure the container height is set to 0 and loadAd is called again
 * after 5 seconds, so each failure schedules one more attempt. The banner background is set to
 * black on load, on display and on hide.
 */
package app.ads;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.AlbeNix.stickergoogledrive.activity.MainActivity;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

public class MainAppLovinBannerListener implements MaxAdViewAdListener {
    public final MainActivity activity;

    public MainAppLovinBannerListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {
        int adHeightDp = 60;
        // Converts 60 dp to pixels for this screen. For example, at density 2.75 it gives 165 px.
        int adHeightPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, adHeightDp, activity.getResources().getDisplayMetrics());
        activity.appLovinBanner.setBackgroundColor(Color.BLACK);

        if (activity.adContainer != null) {
            activity.adContainer.removeAllViews();
            activity.adContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, adHeightPx));
            activity.adContainer.addView(activity.appLovinBanner);
        }
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        // A height of 0 collapses the slot while no banner is shown; onAdLoaded sets the 60 dp
        // height again.
        activity.adContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));

        // The timer ticks every second, but only onFinish acts, making one reload 5000 ms after
        // the failure.
        new CountDownTimer(5000, 1000) {
            public void onTick(long millisUntilFinished) {
            }
            public void onFinish() {
                activity.appLovinBanner.loadAd();
            }
        }.start();
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {
        activity.appLovinBanner.setBackgroundColor(Color.BLACK);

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
        activity.appLovinBanner.setBackgroundColor(Color.BLACK);
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        // Same collapse and single delayed reload as for a display failure.
        activity.adContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));

        new CountDownTimer(5000, 1000) {
            public void onTick(long millisUntilFinished) {
            }
            public void onFinish() {
                activity.appLovinBanner.loadAd();
            }
        }.start();
    }
}

/*
 * Reacts to AppLovin MAX banner events for the sticker details screen. A loaded banner gets a
 * black background and is placed into the activity's shared static container, at full width and 50
 * dp tall. A failed load or display schedules a reload five seconds later. Expand and collapse
 * events are only logged, and clicks are ignored.
 */
package app.ads;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.AlbeNix.stickergoogledrive.activity.StickerDetailsActivity;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

public class AppLovinBannerListener implements MaxAdViewAdListener {

    public final StickerDetailsActivity activity;

    public AppLovinBannerListener(StickerDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdExpanded(MaxAd ad) {
        System.out.println("CEK_APPLOVIN BANNER EXPANDED");
    }

    @Override
    public void onAdCollapsed(MaxAd ad) {
        System.out.println("CEK_APPLOVIN BANNER COLLAPSED");
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        System.out.println("CEK_APPLOVIN BANNER LOADED");

        // Banner height in pixels
        int heightPx = activity.dpToPx(50);

        // Set background color
        activity.appLovinBanner.setBackgroundColor(Color.BLACK);

        // The container is static on the activity and may be null; the banner then stays loaded
        // but is not attached.
        if (StickerDetailsActivity.adViewContainer != null) {
            // Removing the old children replaces any earlier ad, and it also keeps the banner from
            // being added while still attached, which Android rejects.
            StickerDetailsActivity.adViewContainer.removeAllViews();
            StickerDetailsActivity.adViewContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx));
            StickerDetailsActivity.adViewContainer.addView(activity.appLovinBanner);
        }
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        System.out.println("CEK_APPLOVIN BANNER SHOWING");
        activity.appLovinBanner.setBackgroundColor(Color.BLACK);
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        System.out.println("CEK_APPLOVIN BANNER HIDDEN");
        activity.appLovinBanner.setBackgroundColor(Color.BLACK);
    }

    @Override
    public void onAdClicked(MaxAd ad) {

    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        System.out.println("CEK_APPLOVIN BANNER FAILED TO LOAD : " + error.getMessage());
        // wait some time and try again
        CountDownTimer timer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                activity.appLovinBanner.loadAd();
            }
        };
        timer.start();
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        System.out.println("CEK_APPLOVIN BANNER FAILED TO DISPLAY : " + error.getMessage());
        // wait some time and try again
        CountDownTimer timer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                activity.appLovinBanner.loadAd();
            }
        };
        timer.start();
    }
}

/*
 * Handles AppLovin MAX interstitial events for the sticker details screen. The shared adsActive
 * flag is true only while an ad is on screen, and interstitialCounter resets when an ad shows. A
 * close, a failed load or a failed display each make the activity load the next interstitial. A
 * close or a failed display also dismisses the progress dialog.
 */
package app.ads;

import com.AlbeNix.stickergoogledrive.activity.StickerDetailsActivity;
import com.AlbeNix.stickergoogledrive.config.StickerApplication;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public class AppLovinInterstitialListener implements MaxAdListener {

    public final StickerDetailsActivity activity;

    public AppLovinInterstitialListener(StickerDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        System.out.println("CEK APPLOVIN VIEWER DISPLAY 2");
        // This flag goes back to false in onAdHidden, so other code can tell that a full-screen ad
        // is showing.
        StickerApplication.adsActive = true;
        StickerApplication.interstitialCounter = 0;
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        System.out.println("CEK APPLOVIN VIEWER HIDDEN 2");
        activity.dismissProgressDialog();
        activity.loadAppLovinInterstitial();
        StickerApplication.adsActive = false;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {

    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        System.out.println("CEK APPLOVIN VIEWER 1 : " + error.getMessage());
        activity.loadAppLovinInterstitial();
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        System.out.println("CEK APPLOVIN VIEWER 2 : " + error.getMessage());
        activity.dismissProgressDialog();
        activity.loadAppLovinInterstitial();
    }

    @Override
    public void onAdClicked(MaxAd ad) {

    }
}

/*
 * Handles Start.io interstitial display events. A shown ad sets adsActive and resets
 * interstitialCounter. A hidden ad, or one that could not be displayed, dismisses the activity's
 * progress dialog and asks the shared AdConfig ad to load again. Only a hide clears adsActive.
 */
package app.ads;

import com.AlbeNix.stickergoogledrive.activity.StickerDetailsActivity;
import com.AlbeNix.stickergoogledrive.config.StickerApplication;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

import ads.init.AdConfig;

public class StartAppAdDisplayListener implements AdDisplayListener {

    public final StickerDetailsActivity activity;

    public StartAppAdDisplayListener(StickerDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void adDisplayed(Ad ad) {
        StickerApplication.adsActive = true;
        StickerApplication.interstitialCounter = 0;
    }

    @Override
    public void adHidden(Ad ad) {
        StickerApplication.adsActive = false;
        activity.dismissProgressDialog();
        AdConfig.startAppAd.loadAd();
    }

    @Override
    public void adNotDisplayed(Ad ad) {
        activity.dismissProgressDialog();
        AdConfig.startAppAd.loadAd();
    }

    @Override
    public void adClicked(Ad ad) {

    }
}

/*
 * Does for a StartApp full-screen ad what AppLovinAppOpenListener does for AppLovin. When the ad
 * is displayed, it sets adsActive and isAdShowing and bumps resumeCount. When the ad is hidden, it
 * clears both flags, drops manager.startAppAd and loads again. An ad that is not displayed also
 * triggers a new load, without touching the flags.
 */
package ads;

import com.AlbeNix.stickergoogledrive.config.StickerApplication;
import com.AlbeNix.stickergoogledrive.function.AppOpenAdManager;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

public class StartAppDisplayListener implements AdDisplayListener {
    public final AppOpenAdManager manager;

    public StartAppDisplayListener(AppOpenAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void adHidden(Ad banner) {
        StickerApplication.adsActive = false;

        manager.startAppAd = null;
        AppOpenAdManager.isAdShowing = false;

        manager.loadAd();
    }

    @Override
    public void adDisplayed(Ad ad) {
        StickerApplication.adsActive = true;
        AppOpenAdManager.isAdShowing = true;
        AppOpenAdManager.resumeCount++;
    }

    @Override
    public void adClicked(Ad ad) {

    }

    @Override
    public void adNotDisplayed(Ad ad) {
        manager.loadAd();
    }
}

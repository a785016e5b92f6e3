/*
 * Keeps shared ad-state flags in step with an AppLovin full-screen ad shown for an
 * AppOpenAdManager. When the ad is displayed, it sets the application-wide adsActive flag and the
 * static isAdShowing flag, and it bumps resumeCount. When the ad is hidden, it clears both flags,
 * drops the manager's applovinAd and asks the manager to load again. Load and display failures
 * only log and request a new load.
 */
package ads;

import com.AlbeNix.stickergoogledrive.config.StickerApplication;
import com.AlbeNix.stickergoogledrive.function.AppOpenAdManager;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public class AppLovinAppOpenListener implements MaxAdListener {
    public final AppOpenAdManager manager;

    public AppLovinAppOpenListener(AppOpenAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {
        System.out.println("CEK APPLOVIN RETURN DISPLAY 2");
        StickerApplication.adsActive = true;
        AppOpenAdManager.isAdShowing = true;
        // resumeCount is static, so AppOpenContentCallback and StartAppDisplayListener add to this
        // same total.
        AppOpenAdManager.resumeCount++;
    }

    @Override
    public void onAdHidden(MaxAd maxAd) {
        System.out.println("CEK APPLOVIN RETURN HIDDEN 2");
        StickerApplication.adsActive = false;

        // The hidden ad is dropped before loadAd, so the manager's applovinAd no longer refers to
        // the finished ad when the next load starts.
        manager.applovinAd = null;
        AppOpenAdManager.isAdShowing = false;

        manager.loadAd();
    }

    @Override
    public void onAdClicked(MaxAd maxAd) {

    }

    @Override
    public void onAdLoadFailed(String s, MaxError maxError) {
        System.out.println("CEK APPLOVIN RETURN 1 : " + maxError.getMessage());

        manager.loadAd();
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        System.out.println("CEK APPLOVIN RETURN 2 : " + maxError.getMessage());

        manager.loadAd();
    }
}

/*
 * Connects a Google Mobile Ads full-screen app-open ad to AppOpenAdManager's state. When the ad is
 * shown, it sets the static isAdShowing flag and increments resumeCount. When the ad is dismissed,
 * it clears the manager's appOpenAd, resets the flag and starts the next load. Clicks raise the
 * application-wide adMobClickCount, and a failure to show only runs the superclass callback.
 */
package ads;

import com.AlbeNix.stickergoogledrive.config.StickerApplication;
import com.AlbeNix.stickergoogledrive.function.AppOpenAdManager;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class AppOpenContentCallback extends FullScreenContentCallback {
    public final AppOpenAdManager manager;

    public AppOpenContentCallback(AppOpenAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();

        StickerApplication.adMobClickCount++;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();

        // Clearing appOpenAd before loadAd means the manager no longer holds the dismissed ad when
        // the new load begins.
        manager.appOpenAd = null;
        AppOpenAdManager.isAdShowing = false;

        manager.loadAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();

        AppOpenAdManager.isAdShowing = true;
        AppOpenAdManager.resumeCount++;
    }
}

/*
 * Tracks a Unity Ads interstitial shown from the sticker details screen. When a show starts,
 * adsActive is raised. Completion clears adsActive, and completion and failure both dismiss the
 * progress dialog and load the next Unity interstitial. A start, a failure and a completion each
 * clear the activity's pending flag and AppOpenAdManager.showAdOnResume. Clicks do nothing.
 */
package app.ads;

import com.AlbeNix.stickergoogledrive.activity.StickerDetailsActivity;
import com.AlbeNix.stickergoogledrive.config.StickerApplication;
import com.AlbeNix.stickergoogledrive.function.AppOpenAdManager;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

public class UnityAdShowListener implements IUnityAdsShowListener {

    public final StickerDetailsActivity activity;

    public UnityAdShowListener(StickerDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
        System.out.println("UNITY_CEK : SHOW RETURN FAILED");
        System.out.println("UNITY_CEK : " + error.toString() + " | " + placementId + " | " + message);
        AppOpenAdManager.showAdOnResume = false;
        activity.interstitialPending = false;
        activity.dismissProgressDialog();
        StickerDetailsActivity.loadUnityInterstitial(activity);
    }

    @Override
    public void onUnityAdsShowStart(String placementId) {
        System.out.println("UNITY_CEK : SHOW RETURN SUCCESS");
        // This check runs before the pending flag is cleared below, so the counter resets only for
        // a show that the activity marked as a pending interstitial.
        if (activity.interstitialPending) {
            StickerApplication.interstitialCounter = 0;
        }
        StickerApplication.adsActive = true;
        AppOpenAdManager.showAdOnResume = false;
        activity.interstitialPending = false;
    }

    @Override
    public void onUnityAdsShowClick(String placementId) {

    }

    @Override
    public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
        System.out.println("UNITY_CEK : HIDDEN RETURN");
        StickerApplication.adsActive = false;
        AppOpenAdManager.showAdOnResume = false;
        activity.interstitialPending = false;
        activity.dismissProgressDialog();
        StickerDetailsActivity.loadUnityInterstitial(activity);
    }
}

/*
 * A Unity Ads load listener for StickerDetailsActivity that sets the static
 * AppOpenAdManager.isUnityAdReady flag from load results. On a successful load it also hides
 * loadingFrame and shows buttonFrame. On a failure it clears the flag and calls the activity's
 * loadUnityInterstitial after a 5-second CountDownTimer, leaving the loading frame as it is.
 */
package app.ads;

import android.os.CountDownTimer;
import android.view.View;

import com.AlbeNix.stickergoogledrive.activity.StickerDetailsActivity;
import com.AlbeNix.stickergoogledrive.function.AppOpenAdManager;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

public class StickerDetailsUnityAdsListener implements IUnityAdsLoadListener {
    public final StickerDetailsActivity activity;

    public StickerDetailsUnityAdsListener(StickerDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnityAdsAdLoaded(String placementId) {
        System.out.println("UNITY_CEK : INTERS RETURN LOADED");

        AppOpenAdManager.isUnityAdReady = true;
        // The buttons become visible only after an ad has loaded; until then the loading frame
        // stays on screen.
        activity.loadingFrame.setVisibility(View.GONE);
        activity.buttonFrame.setVisibility(View.VISIBLE);
    }

    @Override
    public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
        System.out.println("UNITY_CEK : INTERS RETURN FAIL TO LOADED");

        AppOpenAdManager.isUnityAdReady = false;

        new CountDownTimer(5000, 1000) {
            public void onTick(long millisUntilFinished) {
            }
            public void onFinish() {
                activity.loadUnityInterstitial(activity);
            }
        }.start();
    }
}

/*
 * Tracks whether the Unity Ads "Interstitial_Home" placement is ready, through the static
 * AppOpenAdManager.isUnityAdReady flag. A successful load sets the flag. A failure clears it and,
 * after five seconds, loads "Interstitial_Home" again with a new listener, so failures keep
 * retrying every five seconds. The retry always names "Interstitial_Home", not the placementId
 * passed to the callback.
 */
package ads;

import android.os.CountDownTimer;

import com.AlbeNix.stickergoogledrive.function.AppOpenAdManager;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

public class UnityInterstitialLoadListener implements IUnityAdsLoadListener{
    public final AppOpenAdManager manager;

    public UnityInterstitialLoadListener(AppOpenAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onUnityAdsAdLoaded(String placementId) {
        System.out.println("UNITY_CEK : INTERS RETURN LOADED");
        AppOpenAdManager.isUnityAdReady = true;
    }

    @Override
    public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
        System.out.println("UNITY_CEK : INTERS RETURN FAIL TO LOADED");
        AppOpenAdManager.isUnityAdReady = false;

        // retry loading after 5 seconds
        CountDownTimer countdown = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // Each retry gets a new listener that shares only the manager reference, so no
                // count of attempts is kept.
                UnityAds.load("Interstitial_Home", new UnityInterstitialLoadListener(manager));
            }
        };
        countdown.start();
    }
}

/*
 * Tracks whether a Unity Ads interstitial is loaded for MainActivity, using the static
 * AppOpenAdManager.isUnityAdReady flag. A successful load sets the flag to true. A failure sets it
 * to false and, after a 5-second CountDownTimer, calls the activity's loadUnityInterstitial again.
 */
package app.ads;

import android.os.CountDownTimer;

import com.AlbeNix.stickergoogledrive.activity.MainActivity;
import com.AlbeNix.stickergoogledrive.function.AppOpenAdManager;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

public class MainUnityAdsListener implements IUnityAdsLoadListener {
    public final MainActivity activity;

    public MainUnityAdsListener(MainActivity activity) {
        this.activity = activity;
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

        // The timer ticks every second, but only onFinish acts.
        new CountDownTimer(5000, 1000) {
            public void onTick(long millisUntilFinished) {
            }
            public void onFinish() {
                activity.loadUnityInterstitial(activity);
            }
        }.start();
    }
}

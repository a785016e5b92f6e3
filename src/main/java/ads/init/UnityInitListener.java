/*
 * Reports Unity Ads initialization to standard output: a fixed line on success, and on failure two
 * lines that each print the error value's string form.
 */
package ads.init;

import com.AlbeNix.stickergoogledrive.config.StickerApplication;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

public class UnityInitListener implements IUnityAdsInitializationListener {
	public UnityInitListener(StickerApplication application) {
	}

	@Override
	public void onInitializationComplete() {
		System.out.println("UNITY_CEK Initial completed");
	}

	@Override
	public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
		// The message argument is not printed; only the error enum appears.
		System.out.println("UNITY_CEK Initial : " + error.toString());
		System.out.println("UNITY_CEK S : " + error.toString());
	}
}

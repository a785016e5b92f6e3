/*
 * Prints the Audience Network initialization result message to standard output with a "CEK_FB"
 * prefix; the constructor keeps nothing.
 */
package ads.init;

import com.AlbeNix.stickergoogledrive.config.StickerApplication;
import com.facebook.ads.AudienceNetworkAds;

public class AudienceNetworkInitListener implements com.facebook.ads.AudienceNetworkAds.InitListener {
	public AudienceNetworkInitListener(StickerApplication application) {
	}

	@Override
	public void onInitialized(AudienceNetworkAds.InitResult result) {
        System.out.println("CEK_FB : " + result.getMessage());
	}
}

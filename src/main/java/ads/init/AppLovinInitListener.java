/*
 * Receives the AppLovin SDK initialization callback and ignores both it and the configuration it
 * carries; the constructor keeps nothing.
 */
package ads.init;

import com.AlbeNix.stickergoogledrive.config.StickerApplication;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

public class AppLovinInitListener implements AppLovinSdk.SdkInitializationListener {
    public AppLovinInitListener(StickerApplication application) {
	}

	@Override
    public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
    }
}

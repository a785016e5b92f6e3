/*
 * Receives the Google Mobile Ads initialization-complete callback and does nothing with it; the
 * constructor's application argument is not stored.
 */
package ads.init;

import com.AlbeNix.stickergoogledrive.config.StickerApplication;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class AdMobInitListener implements OnInitializationCompleteListener {
	public AdMobInitListener(StickerApplication application) {
	}

	@Override
	public void onInitializationComplete(InitializationStatus initializationStatus) {}
}

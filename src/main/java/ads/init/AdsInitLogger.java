/*
 * Once the Google Mobile Ads SDK finishes initializing, logs one debug line per mediation adapter
 * giving its class name, status description and latency; the constructor's application argument is
 * ignored.
 */
package ads.init;

import android.util.Log;

import com.AlbeNix.stickergoogledrive.config.StickerApplication;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Map;

public class AdsInitLogger implements OnInitializationCompleteListener {
	public AdsInitLogger(StickerApplication application) {
	}
	
	@Override
	public void onInitializationComplete(InitializationStatus initializationStatus) {
		Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
		// Each line uses the "MyApp" tag, and lines come out in the map's key iteration order.
		for (String adapterClass : statusMap.keySet()) {
			AdapterStatus status = statusMap.get(adapterClass);
			Log.d("MyApp", String.format("Adapter name: %s, Description: %s, Latency: %d", adapterClass, status.getDescription(), status.getLatency()));
		}
	}
}

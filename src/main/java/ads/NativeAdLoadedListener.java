/*
 * Collects each loaded Google native ad into the manager's nativeAds list and publishes the batch
 * only when the manager's AdLoader reports that it is no longer loading.
 */
package ads;

import com.google.android.gms.ads.nativead.NativeAd;

public class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final NativeAdManager manager;

    public NativeAdLoadedListener(NativeAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        manager.nativeAds.add(nativeAd);

        if (!manager.loader.isLoading()) {
            manager.publishNativeAds();
        }
    }
}

/*
 * Adds each loaded Google native ad to the manager and requests another until the shared attempts
 * counter reaches retryLimit, and then publishes the batch. Because RetryAdListener raises the
 * same counter on failure, retryLimit bounds successes and failures together.
 */
package ads;

import com.google.android.gms.ads.nativead.NativeAd;

public class RetryNativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final NativeAdManager manager;
    public final int retryLimit;

    public RetryNativeAdListener(NativeAdManager manager, int retryLimit) {
        this.manager = manager;
        this.retryLimit = retryLimit;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        if (!manager.cancelled) {
            manager.nativeAds.add(nativeAd);
            manager.loadedCount++;

            if (++manager.attempts < retryLimit) {
                manager.loadAdRequest();
            } else {
                manager.publishNativeAds();
            }
        }
    }
}

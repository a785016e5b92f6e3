/*
 * Retries a failed Google native load until the manager's shared attempts counter reaches
 * retryLimit, and then publishes what has been collected. With a retryLimit of 3, the first two
 * failures reload and the third publishes. Once cancelled is set, failures are ignored.
 */
package ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class RetryAdListener extends AdListener {
    public final NativeAdManager manager;
    public final int retryLimit;

    public RetryAdListener(NativeAdManager manager, int retryLimit) {
        this.manager = manager;
        this.retryLimit = retryLimit;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        if (!manager.cancelled) {
            if (++manager.attempts < retryLimit) {
                manager.loadAdRequest();
            } else {
                manager.publishNativeAds();
            }
        }
    }
}

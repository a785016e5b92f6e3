/*
 * Treats a failed Google native ad load as the end of loading, so the manager publishes whatever
 * native ads it has already collected, even none.
 */
package ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class NativeAdFailListener extends AdListener {
    public final NativeAdManager manager;

    public NativeAdFailListener(NativeAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        manager.publishNativeAds();
    }
}

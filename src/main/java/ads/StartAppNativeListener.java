/*
 * Feeds StartApp native ads into NativeAdManager. When ads arrive, the manager's list is replaced
 * with the ads taken from manager.startAppAd and then published. On failure the current list is
 * published, which still sets finished when the list is empty.
 */
package ads;

import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

public class StartAppNativeListener implements AdEventListener {
    public final NativeAdManager manager;

    public StartAppNativeListener(NativeAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onFailedToReceiveAd(Ad ad) {
        manager.publishStartAppAds();
    }

    @Override
    public void onReceiveAd(Ad ad) {
        manager.startAppAds = manager.startAppAd.getNativeAds();
        manager.publishStartAppAds();
    }
}

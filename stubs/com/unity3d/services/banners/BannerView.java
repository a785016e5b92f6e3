/* Stand-in for Unity Ads' BannerView (the SDK is not served): a FrameLayout, called members only. */
package com.unity3d.services.banners;

import android.content.Context;
import android.widget.FrameLayout;

import standin.StandIns;

/** A banner; a load posted to the main looper fills it with an "Ad" label and tells the listener. */
public class BannerView extends FrameLayout {
    private final String placementId;
    private final UnityBannerSize size;
    private IListener listener;
    private boolean destroyed;

    public BannerView(Context context, String placementId, UnityBannerSize size) {
        super(context);
        this.placementId = placementId;
        this.size = size;
    }

    /** The listener is read when the result arrives, so it may be set after load. */
    public void setListener(IListener listener) {
        this.listener = listener;
    }

    public void load() {
        boolean fail = StandIns.failAdLoads;
        StandIns.post(() -> {
            if (destroyed) return;
            if (fail) {
                if (listener != null) listener.onBannerFailedToLoad(this, new BannerErrorInfo("No fill (stand-in) for " + placementId));
                return;
            }
            StandIns.fill(this, "Ad", size.height);
            if (listener != null) listener.onBannerLoaded(this);
        }, 0);
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }

    public interface IListener {
        void onBannerLoaded(BannerView bannerView);

        void onBannerClick(BannerView bannerView);

        void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo errorInfo);

        void onBannerLeftApplication(BannerView bannerView);
    }
}

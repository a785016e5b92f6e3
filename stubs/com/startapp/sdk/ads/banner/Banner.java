/* Stand-in for StartApp's Banner (the SDK is not served): a FrameLayout, called members only. */
package com.startapp.sdk.ads.banner;

import android.content.Context;
import android.widget.FrameLayout;

import standin.StandIns;

/** A banner; a load posted to the main looper fills it with an "Ad" label and tells the listener. */
public class Banner extends FrameLayout {
    private BannerListener listener;

    public Banner(Context context, BannerListener listener) {
        super(context);
        this.listener = listener;
    }

    public void loadAd() {
        boolean fail = StandIns.failAdLoads;
        StandIns.post(() -> {
            if (fail) {
                if (listener != null) listener.onFailedToReceiveAd(this);
                return;
            }
            StandIns.fill(this, "Ad", 50);
            if (listener != null) listener.onReceiveAd(this);
        }, 0);
    }
}

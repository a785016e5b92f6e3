/* Stand-in for Google Mobile Ads' AdView (the SDK is not served): plain, called members only. */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

import standin.StandIns;

/** A banner view; a load posted to the main looper fills it with an "Ad" label and tells the listener. */
public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** The listener is read when the result arrives, so it may be set after this call. */
    public void loadAd(AdRequest request) {
        boolean fail = StandIns.failAdLoads;
        StandIns.post(() -> {
            if (destroyed) return;
            if (fail) {
                if (adListener != null) adListener.onAdFailedToLoad(new LoadAdError("No fill (stand-in) for " + adUnitId));
                return;
            }
            StandIns.fill(this, "Ad", adSize != null ? adSize.height : 50);
            if (adListener != null) adListener.onAdLoaded();
        }, 0);
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}

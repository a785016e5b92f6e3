/* Stand-in for AppLovin MAX's MaxAdView (the SDK is not served): a FrameLayout, called members only. */
package com.applovin.mediation.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

import standin.StandIns;

/** A banner or MREC; a load posted to the main looper fills it with an "Ad" label and tells the listener. */
public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private final MaxAdFormat format;
    private MaxAdViewAdListener listener;
    private boolean destroyed;

    public MaxAdView(String adUnitId, Context context) {
        this(adUnitId, MaxAdFormat.BANNER, context);
    }

    public MaxAdView(String adUnitId, MaxAdFormat format, Context context) {
        super(context);
        this.adUnitId = adUnitId;
        this.format = format;
    }

    /** The listener is read when the result arrives, so it may be set after loadAd. */
    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void setGravity(int gravity) {
        setForegroundGravity(gravity);
    }

    public void loadAd() {
        boolean fail = StandIns.failAdLoads;
        StandIns.post(() -> {
            if (destroyed) return;
            if (fail) {
                if (listener != null) listener.onAdLoadFailed(adUnitId, new MaxError("No fill (stand-in) for " + adUnitId));
                return;
            }
            StandIns.fill(this, "Ad", format.heightDp);
            if (listener != null) listener.onAdLoaded(new MaxAd());
        }, 0);
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}

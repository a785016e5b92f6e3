/* Stand-in for AppLovin MAX's MaxNativeAdLoader (the SDK is not served): plain, called members only. */
package com.applovin.mediation.nativeAds;

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

import standin.StandIns;

/** A load posted to the main looper hands the listener a MaxNativeAdView showing an "Ad" label. */
public class MaxNativeAdLoader {
    private final String adUnitId;
    private final Context context;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
        this.context = context;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        boolean fail = StandIns.failAdLoads;
        StandIns.post(() -> {
            if (listener == null) return;
            if (fail) {
                listener.onNativeAdLoadFailed(adUnitId, new MaxError("No fill (stand-in) for " + adUnitId));
                return;
            }
            MaxNativeAdView view = new MaxNativeAdView(context);
            StandIns.fill(view, "Ad", 120);
            listener.onNativeAdLoaded(view, new MaxAd());
        }, 0);
    }

    public void destroy(MaxAd ad) {
    }
}

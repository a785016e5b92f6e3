/* Stand-in for Google Mobile Ads' AdLoader (the SDK is not served): plain, called members only. */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

import standin.StandIns;

/**
 * Loads native ads: the asked number arrive one by one on the main looper at the native listener,
 * isLoading() turning false just before the last; a failure goes once to the ad listener.
 */
public class AdLoader {
    private final String adUnitId;
    private final NativeAd.OnNativeAdLoadedListener nativeListener;
    private final AdListener adListener;
    private int pending;
    private int delivered;

    AdLoader(Builder builder) {
        adUnitId = builder.adUnitId;
        nativeListener = builder.nativeListener;
        adListener = builder.adListener;
    }

    public void loadAd(AdRequest request) {
        loadAds(request, 1);
    }

    public void loadAds(AdRequest request, int count) {
        pending += count;
        boolean fail = StandIns.failAdLoads;
        StandIns.post(() -> {
            if (fail) {
                pending -= count;
                if (adListener != null) adListener.onAdFailedToLoad(new LoadAdError("No fill (stand-in) for " + adUnitId));
                return;
            }
            for (int i = 0; i < count; i++) {
                pending--;
                delivered++;
                if (nativeListener != null) nativeListener.onNativeAdLoaded(new NativeAd("Sample ad " + delivered));
            }
        }, StandIns.nativeAdDelayMillis);
    }

    public boolean isLoading() {
        return pending > 0;
    }

    public static class Builder {
        final String adUnitId;
        NativeAd.OnNativeAdLoadedListener nativeListener;
        AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}

/* Stand-in for Google Mobile Ads' NativeAd (the SDK is not served): plain, called members only. */
package com.google.android.gms.ads.nativead;

/** A native ad; only its headline, which TemplateView shows. */
public class NativeAd {
    private final String headline;

    public NativeAd(String headline) {
        this.headline = headline;
    }

    public String getHeadline() {
        return headline;
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}

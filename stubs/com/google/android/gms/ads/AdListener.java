/* Stand-in for Google Mobile Ads' AdListener (the SDK is not served): plain, called members only. */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded() {
    }
}

/* Stand-in for AppLovin MAX's MaxInterstitialAd (the SDK is not served): plain, called members only. */
package com.applovin.mediation.ads;

import android.content.Context;

public class MaxInterstitialAd extends MaxFullscreenAd {
    public MaxInterstitialAd(String adUnitId, Context context) {
        super(adUnitId, "applovin-interstitial");
    }
}

/* Stand-in for AppLovin MAX's MaxAppOpenAd (the SDK is not served): plain, called members only. */
package com.applovin.mediation.ads;

import android.content.Context;

public class MaxAppOpenAd extends MaxFullscreenAd {
    public MaxAppOpenAd(String adUnitId, Context context) {
        super(adUnitId, "applovin-appopen");
    }
}

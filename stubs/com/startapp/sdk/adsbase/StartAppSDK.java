/* Stand-in for StartApp's StartAppSDK (the SDK is not served): plain, called members only. */
package com.startapp.sdk.adsbase;

import android.content.Context;

/** Initialization; the stand-in needs no setup. */
public class StartAppSDK {
    public static void init(Context context, String appId, boolean returnAds) {
    }
}

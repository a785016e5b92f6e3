/* Stand-in for Google Mobile Ads' MobileAds (the SDK is not served): plain, called members only. */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import standin.StandIns;

/** Initialization answers on the main looper with one ready adapter. */
public class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        StandIns.post(() -> listener.onInitializationComplete(new InitializationStatus()), 0);
    }
}

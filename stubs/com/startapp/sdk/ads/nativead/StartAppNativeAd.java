/* Stand-in for StartApp's StartAppNativeAd (the SDK is not served): plain, called members only. */
package com.startapp.sdk.ads.nativead;

import android.content.Context;

import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import java.util.ArrayList;

import standin.StandIns;

/** A load posted to the main looper gives getNativeAds() the number of ads the preferences ask. */
public class StartAppNativeAd extends Ad {
    private final ArrayList<NativeAdDetails> nativeAds = new ArrayList<>();

    public StartAppNativeAd(Context context) {
    }

    public void loadAd(NativeAdPreferences preferences, AdEventListener listener) {
        boolean fail = StandIns.failAdLoads;
        StandIns.post(() -> {
            nativeAds.clear();
            if (fail) {
                listener.onFailedToReceiveAd(this);
                return;
            }
            for (int i = 1; i <= preferences.adsNumber; i++) nativeAds.add(new NativeAdDetails("Sample app " + i));
            listener.onReceiveAd(this);
        }, 0);
    }

    public ArrayList<NativeAdDetails> getNativeAds() {
        return nativeAds;
    }
}

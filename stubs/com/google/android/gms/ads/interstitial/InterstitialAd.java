/* Stand-in for Google Mobile Ads' InterstitialAd (the SDK is not served): plain, called members only. */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;

import standin.StandIns;

/** An interstitial; show reports shown, then dismissed 1000 ms later, to its content callback. */
public class InterstitialAd {
    private FullScreenContentCallback callback;

    public static void load(Context context, String adUnitId, AdRequest request,
                            InterstitialAdLoadCallback loadCallback) {
        boolean fail = StandIns.failAdLoads;
        StandIns.post(() -> {
            if (fail) loadCallback.onAdFailedToLoad(new LoadAdError("No fill (stand-in) for " + adUnitId));
            else loadCallback.onAdLoaded(new InterstitialAd());
        }, 0);
    }

    public ResponseInfo getResponseInfo() {
        return new ResponseInfo("standin.AdMob");
    }

    /** The callback is read when the events arrive, so it may be set after this call. */
    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        StandIns.show("admob-interstitial",
                () -> { if (callback != null) callback.onAdShowedFullScreenContent(); },
                () -> { if (callback != null) callback.onAdDismissedFullScreenContent(); });
    }
}

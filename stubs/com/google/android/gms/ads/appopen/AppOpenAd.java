/* Stand-in for Google Mobile Ads' AppOpenAd (the SDK is not served): plain, called members only. */
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

import standin.StandIns;

/** An app-open ad; show reports shown, then dismissed 1000 ms later (or, when a test asks, a failed show), to its content callback. */
public class AppOpenAd {
    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;

    private final String adUnitId;
    private FullScreenContentCallback callback;

    AppOpenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdRequest request, int orientation,
                            AppOpenAdLoadCallback loadCallback) {
        boolean fail = StandIns.failAdLoads;
        StandIns.post(() -> {
            if (fail) loadCallback.onAdFailedToLoad(new LoadAdError("No fill (stand-in) for " + adUnitId));
            else loadCallback.onAdLoaded(new AppOpenAd(adUnitId));
        }, 0);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    /** The callback is read when the events arrive, so it may be set after this call. */
    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        if (StandIns.failAdShows) {
            StandIns.post(() -> { if (callback != null) callback.onAdFailedToShowFullScreenContent(new AdError("Show failed (stand-in)")); }, 1000);
            return;
        }
        StandIns.show("admob-appopen",
                () -> { if (callback != null) callback.onAdShowedFullScreenContent(); },
                () -> { if (callback != null) callback.onAdDismissedFullScreenContent(); });
    }

    public abstract static class AppOpenAdLoadCallback {
        public void onAdLoaded(AppOpenAd ad) {
        }

        public void onAdFailedToLoad(LoadAdError error) {
        }
    }
}

/* Stand-in helper for AppLovin MAX's full-screen ads (the SDK is not served): load, ready, show. */
package com.applovin.mediation.ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import standin.StandIns;

/**
 * A full-screen ad: a load posted to the main looper makes it ready; a show of a ready ad reports
 * displayed, then hidden 1000 ms later, and a show of an unready one a display failure.
 */
abstract class MaxFullscreenAd {
    private final String adUnitId;
    private final String showName;
    private MaxAdListener listener;
    private MaxAd ad;

    MaxFullscreenAd(String adUnitId, String showName) {
        this.adUnitId = adUnitId;
        this.showName = showName;
    }

    /** The listener is read when events arrive, so it may be set after loadAd. */
    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        boolean fail = StandIns.failAdLoads;
        StandIns.post(() -> {
            if (fail) {
                if (listener != null) listener.onAdLoadFailed(adUnitId, new MaxError("No fill (stand-in) for " + adUnitId));
                return;
            }
            ad = new MaxAd();
            if (listener != null) listener.onAdLoaded(ad);
        }, 0);
    }

    /** Drops the ad and stops reporting to the listener. */
    public void destroy() {
        listener = null;
        ad = null;
    }

    public boolean isReady() {
        return ad != null;
    }

    public void showAd() {
        MaxAd shown = ad;
        ad = null;
        if (shown == null) {
            StandIns.post(() -> { if (listener != null) listener.onAdDisplayFailed(null, new MaxError("Ad not ready (stand-in)")); }, 0);
            return;
        }
        StandIns.show(showName,
                () -> { if (listener != null) listener.onAdDisplayed(shown); },
                () -> { if (listener != null) listener.onAdHidden(shown); });
    }
}

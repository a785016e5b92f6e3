/* Stand-in for StartApp's StartAppAd (the SDK is not served): plain, called members only. */
package com.startapp.sdk.adsbase;

import android.content.Context;

import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import standin.StandIns;

/**
 * An interstitial: a load posted to the main looper makes it ready; a show of a ready ad reports
 * displayed, then hidden 1000 ms later, and a show of an unready one "not displayed".
 */
public class StartAppAd extends Ad {
    private boolean ready;

    public StartAppAd(Context context) {
    }

    public void loadAd() {
        loadAd(null);
    }

    public void loadAd(AdEventListener listener) {
        boolean fail = StandIns.failAdLoads;
        StandIns.post(() -> {
            ready = !fail;
            if (listener == null) return;
            if (fail) listener.onFailedToReceiveAd(this);
            else listener.onReceiveAd(this);
        }, 0);
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        showAd(null);
    }

    public void showAd(AdDisplayListener listener) {
        if (!ready) {
            StandIns.post(() -> { if (listener != null) listener.adNotDisplayed(this); }, 0);
            return;
        }
        ready = false;
        StandIns.show("startapp-interstitial",
                () -> { if (listener != null) listener.adDisplayed(this); },
                () -> { if (listener != null) listener.adHidden(this); });
    }
}

/* Stand-in for Unity Ads' UnityAds (the SDK is not served): plain, called members only. */
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;

import java.util.HashSet;
import java.util.Set;

import standin.StandIns;

/**
 * Placements load on the main looper; showing a loaded one reports start, then completion 1000 ms
 * later, and showing one not loaded a NOT_READY failure.
 */
public class UnityAds {
    private static final Set<String> loaded = new HashSet<>();

    public static void initialize(Context context, String gameId, boolean testMode,
                                  IUnityAdsInitializationListener listener) {
        StandIns.post(listener::onInitializationComplete, 0);
    }

    public static void load(String placementId, IUnityAdsLoadListener listener) {
        boolean fail = StandIns.failAdLoads;
        StandIns.post(() -> {
            if (fail) {
                loaded.remove(placementId);
                listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.NO_FILL, "No fill (stand-in)");
            } else {
                loaded.add(placementId);
                listener.onUnityAdsAdLoaded(placementId);
            }
        }, 0);
    }

    public static void show(Activity activity, String placementId, IUnityAdsShowListener listener) {
        if (!loaded.remove(placementId)) {
            StandIns.post(() -> listener.onUnityAdsShowFailure(placementId, UnityAdsShowError.NOT_READY,
                    "Placement " + placementId + " is not ready (stand-in)"), 0);
            return;
        }
        StandIns.show("unity-interstitial",
                () -> listener.onUnityAdsShowStart(placementId),
                () -> listener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED));
    }

    public enum UnityAdsInitializationError {
        INTERNAL_ERROR
    }

    public enum UnityAdsLoadError {
        NO_FILL
    }

    public enum UnityAdsShowError {
        NOT_READY
    }

    public enum UnityAdsShowCompletionState {
        COMPLETED
    }
}

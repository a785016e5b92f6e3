/*
 * Gathers native ads from Google Mobile Ads and StartApp and moves them into the shared
 * AdConfig.adObjects list. Listeners in this package fill nativeAds or startAppAds and then call
 * publishNativeAds or publishStartAppAds. The retry listeners also call loadAdRequest and share
 * the attempts counter. The loader and startAppAd fields are set from outside and must be assigned
 * before they are used. Both publish methods set finished, whether or not any ad was found.
 */
package ads;

import android.content.Context;
import android.os.Bundle;

import com.google.ads.mediation.facebook.FacebookAdapter;
import com.google.ads.mediation.facebook.FacebookExtras;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.startapp.sdk.ads.nativead.NativeAdDetails;
import com.startapp.sdk.ads.nativead.StartAppNativeAd;

import java.util.ArrayList;
import java.util.List;

import ads.init.AdConfig;

public class NativeAdManager {
    public Context context;
    public AdView adView;
    public AdLoader loader;
    /**
     * Incremented by RetryNativeAdListener for each ad it receives.
     */
    public int loadedCount = 0;
    public Boolean finished = false;
    public List<NativeAd> nativeAds = new ArrayList<>();
    public StartAppNativeAd startAppAd;
    public List<NativeAdDetails> startAppAds = new ArrayList<>();
    /**
     * While true, the retry listeners ignore every callback.
     */
    public boolean cancelled = false;
    /**
     * Loads seen by the retry listeners, counting successes and failures together, which they
     * compare with their retryLimit.
     */
    public int attempts = 0;
    public NativeAdManager(Context context) {
        this.context = context;
        adView = new AdView(context);
    }

    public final void loadAdRequest() {
        // The request's Facebook adapter extras get "native_banner" set from FacebookExtras.a
        // after that static field is assigned false.
        new FacebookExtras();
        FacebookExtras.a = false;

        Bundle extrasBundle = new Bundle();

        extrasBundle.putBoolean("native_banner", FacebookExtras.a);

        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(FacebookAdapter.class, extrasBundle).build();

        loader.loadAd(adRequest);
    }

    public void publishNativeAds() {
        if (nativeAds.size() > 0) {
            System.out.println("IKLAN NATIVE ADA");
            for (int i = 0; i < nativeAds.size(); i++) {
                // Inserting at index i puts the new ads in front of the existing entries, in
                // received order; with adObjects [x, y] and ads n1 and n2, the result is [n1, n2,
                // x, y].
                AdConfig.adObjects.add(i, nativeAds.get(i));
            }

            // Clearing the list stops a later publish from inserting the same ads again.
            nativeAds.clear();

            finished = true;
        } else {
            System.out.println("IKLAN NATIVE KOSONG");
            finished = true;
        }
    }

    public void publishStartAppAds() {
        if (startAppAds.size() > 0) {
            System.out.println("IKLAN NATIVE ADA");
            for (int i = 0; i < startAppAds.size(); i++) {
                // The same front insertion as for Google ads, keeping the StartApp ads in the
                // order they were received.
                AdConfig.adObjects.add(i, startAppAds.get(i));
            }

            startAppAds.clear();

            finished = true;
        } else {
            System.out.println("IKLAN NATIVE KOSONG");
            finished = true;
        }
    }
}

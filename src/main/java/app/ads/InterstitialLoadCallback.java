/*
 * Keeps the shared AdConfig.interstitialAd in step with AdMob interstitial load results. A failure
 * clears it to null and a success stores the new ad. Both paths print trace lines.
 */
package app.ads;

import com.AlbeNix.stickergoogledrive.activity.MainActivity;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import ads.init.AdConfig;

public class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public InterstitialLoadCallback(MainActivity activity) {

    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        super.onAdFailedToLoad(error);
        AdConfig.interstitialAd = null;
        System.out.println("IKLAN INTERS FAIL ERROR");
        // Response info can be null on a failure, so the mediation adapter class name is printed
        // only when it is present.
        if (error.getResponseInfo() != null) {
            System.out.println("IKLAN INTERS adapter class name: " + error.getResponseInfo().getMediationAdapterClassName());
        }
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        super.onAdLoaded(AdConfig.interstitialAd);
        AdConfig.interstitialAd = interstitialAd;
        System.out.println("IKLAN INTERS SUKSES "+AdConfig.interstitialAd.getResponseInfo().getMediationAdapterClassName());
    }
}

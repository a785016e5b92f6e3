/*
 * Records each AdMob interstitial load result in the shared AdConfig slot: the loaded ad on
 * success and null on failure. A caller can therefore check the slot for null before showing an
 * ad.
 */
package app.ads;

import androidx.annotation.NonNull;

import com.AlbeNix.stickergoogledrive.activity.StickerDetailsActivity;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import ads.init.AdConfig;

public class StickerDetailsInterstitialLoadCallback extends InterstitialAdLoadCallback {
    public StickerDetailsInterstitialLoadCallback(StickerDetailsActivity activity) {
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        AdConfig.interstitialAd = null;
    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
        AdConfig.interstitialAd = interstitialAd;
    }
}

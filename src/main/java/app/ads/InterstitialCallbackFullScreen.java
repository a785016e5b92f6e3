/*
 * Follows an AdMob interstitial through its full-screen lifecycle for the sticker details screen.
 * It counts clicks and raises adsActive while the ad shows. A close or a failed show dismisses the
 * activity's progress dialog. After a close it also resets adsActive and interstitialCounter and
 * requests a fresh interstitial for the configured ad unit. The new ad is stored on the activity
 * and in the shared AdConfig slot.
 */
package app.ads;

import android.util.Log;

import androidx.annotation.NonNull;

import com.AlbeNix.stickergoogledrive.activity.StickerDetailsActivity;
import com.AlbeNix.stickergoogledrive.config.StickerApplication;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import ads.init.AdConfig;

public class InterstitialCallbackFullScreen extends FullScreenContentCallback {

    public final StickerDetailsActivity activity;

    public InterstitialCallbackFullScreen(StickerDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        // Clicks are counted in a static application field, so the total covers every screen that
        // uses this callback.
        StickerApplication.adMobClickCount++;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Called when fullscreen content is dismissed.
        StickerApplication.adsActive = false;
        StickerApplication.interstitialCounter = 0;
        Log.d("TAG", "The ad was dismissed.");
        activity.dismissProgressDialog();
        // Loading here prepares the next interstitial as soon as the last one closes. Only success
        // is handled, so after a failed load both references keep whatever ad they held before.
        InterstitialAd.load(activity, StickerApplication.adMobInterstitialId,
                new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        activity.adMobInterstitial = interstitialAd;
                        AdConfig.interstitialAd = null;
                        AdConfig.interstitialAd = interstitialAd;
                    }
                });
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Called when fullscreen content failed to show.
        super.onAdFailedToShowFullScreenContent(adError);
        activity.dismissProgressDialog();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Called when fullscreen content is shown.
        super.onAdShowedFullScreenContent();
        StickerApplication.adsActive = true;
    }
}

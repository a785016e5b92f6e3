package com.AlbeNix.stickergoogledrive.activity;

import com.AlbeNix.stickergoogledrive.config.StickerApplication;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Tracks the splash screen's app-open ad, so that after the ad closes or fails the splash can move
 * on to the main screen.
 */
public class AppOpenAdFullScreenCallback extends FullScreenContentCallback {
    public final AppOpenAd appOpenAd;
    public final SplashActivity owner;

    public AppOpenAdFullScreenCallback(SplashActivity owner, AppOpenAd appOpenAd) {
        super();
        this.owner = owner;
        this.appOpenAd = appOpenAd;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();

        // Stays true until the ad is dismissed. A failed show never sets it.
        StickerApplication.adsActive = true;

        // Code to be executed when the ad is displayed.
        System.out.println(appOpenAd.getAdUnitId() + " | CEK_OPEN_AD : SHOW");
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);

        // The splash ad timer proceeds when either adFailed or canProceed is set, so this lets it
        // move on; once that timer has fired, this opens the main screen itself.
        owner.adFailed = true;

        // Code to be executed when the ad failed to show.
        System.out.println(appOpenAd.getAdUnitId() + " | Failed CEK_OPEN_AD : " + adError.getMessage());

        if (owner.timeoutReached) {
            owner.startActivity(owner.mainIntent);
            owner.finish();
        }
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();

        StickerApplication.adsActive = false;

        // Code to be executed when the ad is closed.
        System.out.println(appOpenAd.getAdUnitId() + " | CEK_OPEN_AD : CLOSE");

        owner.canProceed = true;

        // Once the splash timer has fired it does not check again, so a dismissal after that point
        // must open the main screen itself.
        if (owner.timeoutReached) {
            System.out.println(appOpenAd.getAdUnitId() + " | CEK_OPEN_AD : TIMEOUT");
            owner.startActivity(owner.mainIntent);
            owner.finish();
        }
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();

        // Code to be executed when the ad is clicked.
        StickerApplication.adMobClickCount++;
    }
}

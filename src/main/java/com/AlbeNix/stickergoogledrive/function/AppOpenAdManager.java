/*
 * Counts started activities through the lifecycle callbacks to tell when the whole app left the
 * foreground and came back; on such a return it calls showAdIfAvailable. That method shows the
 * held ad of the network in use. When none is ready it starts a load and shows nothing, so a
 * missed return only prepares the ad for the next one. The listeners built here get the manager
 * itself. For Unity no ad object is kept; readiness lives in isUnityAdReady.
 */
package com.AlbeNix.stickergoogledrive.function;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.AlbeNix.stickergoogledrive.activity.SplashActivity;
import com.AlbeNix.stickergoogledrive.config.StickerApplication;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.startapp.sdk.adsbase.StartAppAd;
import com.unity3d.ads.UnityAds;

import ads.AppLovinAppOpenListener;
import ads.AppLovinRetryListener;
import ads.AppOpenContentCallback;
import ads.StartAppDisplayListener;
import ads.StartAppRetryListener;
import ads.UnityInterstitialLoadListener;

/**
 * Keeps the next app-open ad of StickerApplication.adNetwork loaded and shows it when the app
 * returns to the foreground, unless one is already showing.
 */
public class AppOpenAdManager implements Application.ActivityLifecycleCallbacks {
    /**
     * While true, showAdIfAvailable returns at once, neither showing nor loading.
     */
    public static boolean isAdShowing = false;
    public static int resumeCount = 0;
    /**
     * Only when true does a foreground return for Unity set showAdOnResume; otherwise nothing
     * happens and no load is started.
     */
    public static boolean isUnityAdReady = false;
    /** A Unity ad is due; StickerDetailsActivity.onResume shows it. */
    public static boolean showAdOnResume = false;
    public Context appContext;
    public AppOpenAd appOpenAd;
    public MaxAppOpenAd applovinAd;
    public StartAppAd startAppAd;
    public int adRetryCount = 0;
    /**
     * Activities started and not yet stopped; zero means nothing of the app is visible.
     */
    public int startedActivities = 0;
    /**
     * False at construction, so the cold launch itself shows no app-open ad; only a return after
     * every activity stopped does.
     */
    public boolean inBackground = false;

    /**
     * Holds the application context, not an activity, so loads outlive any one screen; the first
     * load starts right away.
     */
    public AppOpenAdManager(StickerApplication application) {
        appContext = application.getApplicationContext();
        application.registerActivityLifecycleCallbacks(this);
        loadAd();
    }

    public void loadAd() {
        if (StickerApplication.adNetwork.equals("admob")) {
            AppOpenAd.load(appContext, StickerApplication.admobOpenAdId, new AdRequest.Builder().build(),
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdLoaded(AppOpenAd ad) {
                            appOpenAd = ad;
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // On failure appOpenAd keeps its previous value, null before the first
                            // success, and the next foreground return tries again.
                            System.out.println("CEK_OPEN_AD RETURN : " + loadAdError.getMessage());
                        }
                    });
        } else if (StickerApplication.adNetwork.equals("applovin")) {
            // Each load builds a new MaxAppOpenAd, replacing the old one.
            applovinAd = new MaxAppOpenAd(StickerApplication.appLovinOpenAdId, appContext);
            applovinAd.setListener(new AppLovinRetryListener(this));
            applovinAd.loadAd();
        } else if (StickerApplication.adNetwork.equals("startapp")) {
            startAppAd = new StartAppAd(appContext);
            startAppAd.loadAd(new StartAppRetryListener(this));
        } else if (StickerApplication.adNetwork.equals("unity")) {
            UnityAds.load("Interstitial_Home", new UnityInterstitialLoadListener(this));
        }
    }

    public void showAdIfAvailable(Activity activity) {
        if (isAdShowing) {
            return;
        }
        if (StickerApplication.adNetwork.equals("admob")) {
            // Nothing ready: start a load and skip this return; the ad can show on the next one.
            if (appOpenAd == null) {
                loadAd();
                return;
            }
            // The callback is set before show so it gets this showing's full-screen events.
            appOpenAd.setFullScreenContentCallback(new AppOpenContentCallback(this));
            appOpenAd.show(activity);
        } else if (StickerApplication.adNetwork.equals("applovin")) {
            if (applovinAd == null || !applovinAd.isReady()) {
                loadAd();
                return;
            }
            // The load listener is swapped for the show listener before showAd; the next loadAd
            // builds a new ad with AppLovinRetryListener again.
            applovinAd.setListener(new AppLovinAppOpenListener(this));
            applovinAd.showAd();
        } else if (StickerApplication.adNetwork.equals("startapp")) {
            if (startAppAd == null || !startAppAd.isReady()) {
                loadAd();
                return;
            }
            startAppAd.showAd(new StartAppDisplayListener(this));
        } else if (StickerApplication.adNetwork.equals("unity") && isUnityAdReady) {
            showAdOnResume = true;
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The post-increment compares the old count. Returning from the background, the first
        // started activity sees 0 and counts to 1, so the ad path runs. Moving between screens, B
        // starts (1 to 2) before A stops (2 to 1), so the count never hits zero and no ad is
        // shown.
        if (startedActivities++ == 0 && inBackground) {
            inBackground = false;
            // A relaunch through the splash screen gets the splash's own app-open ad.
            if (!(activity instanceof SplashActivity)) showAdIfAvailable(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The pre-decrement means the last stop brings the count to 0 and marks the app as in the
        // background.
        if (--startedActivities == 0) {
            inBackground = true;
        }
    }

    /**
     * The remaining callbacks are required by the interface and do nothing.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}

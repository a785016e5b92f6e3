/*
 * Builds the main screen once in onCreate. It parses the packs and more-apps JSON held in
 * AdConfig, slots the native ad objects already collected in among the packs, and starts an
 * AppLovin native loader for each "Native Applovin" slot. The one shared list then goes to
 * StickerPackAdapter. It next starts the banner and interstitial loads for whichever network
 * StickerApplication.adNetwork names, giving every listener this activity, and last asks for
 * update and review info. The static stickersPath, adContainer and display are set only once
 * onCreate has run.
 */
package com.AlbeNix.stickergoogledrive.activity;

import android.os.Bundle;
import android.view.Display;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.NoYouFall.chibinoherostc.R;
import com.AlbeNix.stickergoogledrive.config.StickerApplication;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.ads.MaxAdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.adsbase.StartAppAd;
import com.unity3d.ads.UnityAds;

import org.json.JSONException;

import java.util.ArrayList;

import ads.AppLovinNativeLoader;
import ads.NativeAdManager;
import ads.init.AdConfig;
import app.adapter.AppListAdapter;
import app.adapter.StickerPackAdapter;
import app.ads.AdMobBannerLoader;
import app.ads.AppUpdateFailureListener;
import app.ads.AppUpdateSuccessListener;
import app.ads.InterstitialLoadCallback;
import app.ads.InterstitialReadyTimer;
import app.ads.MainAppLovinBannerListener;
import app.ads.MainClickListener;
import app.ads.MainStartAppBannerListener;
import app.ads.MainUnityAdsListener;
import app.ads.ReviewCompleteListener;
import app.ads.SecondaryAppLovinBannerListener;
import model.MoreApp;
import model.StickerPack;

/**
 * Main screen: the config's sticker packs with the collected native ads among them, the other
 * apps, the banner and interstitial of StickerApplication.adNetwork, the update check and the
 * review flow.
 */
public class MainActivity extends AppCompatActivity {

    /** Where packs are downloaded to: filesDir + "/stickers_asset", one folder per pack. */
    public static String stickersPath;
    /** Stickers downloaded so far in the running pack download. */
    public static int downloadedCount = 0;
    public static String downloadLog = "";
    public static String stickerLabel = "STICKER";
    public static FrameLayout adContainer;
    public static Display display;
    public ArrayList<Object> items = new ArrayList<>();
    public MaxAdView appLovinBanner, appLovinMrec;
    public boolean appLovinReady = false;
    public Banner startAppBanner;
    public StartAppAd startAppInterstitial;
    public AppUpdateManager appUpdateManager;
    public ReviewManager reviewManager;
    public ReviewInfo reviewInfo;

    /**
     * Uses the placement id "Interstitial_Home", the same one AppOpenAdManager loads for Unity;
     * the listener receives the activity.
     */
    public static void loadUnityInterstitial(MainActivity activity) {
        UnityAds.load("Interstitial_Home", new MainUnityAdsListener(activity));
    }

    /**
     * LENGTH_INDEFINITE keeps the bar up until it is dismissed or RESTART is tapped; the tap goes
     * to MainClickListener with this activity.
     */
    public static void showUpdateSnackbar(MainActivity activity) {
        Snackbar.make(activity.findViewById(R.id.main_root), "An update has just been downloaded.",
                Snackbar.LENGTH_INDEFINITE).setAction("RESTART", new MainClickListener(activity)).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Set before anything else reads it; each pack's files then sit in stickersPath + "/" +
        // identifier, the same folder StickerContentProvider reads from.
        stickersPath = getFilesDir() + "/stickers_asset";
        adContainer = findViewById(R.id.ad_container);
        display = getWindowManager().getDefaultDisplay();

        ArrayList<MoreApp> apps = new ArrayList<>();
        try {
            // If either parse throws, apps stays empty; when the packs parse is the one that
            // fails, the more-apps parse is never reached, so both lists come out empty.
            items.addAll(StickerPack.fromJson(AdConfig.stickerPacksJson));
            apps = MoreApp.fromJson(AdConfig.moreAppsJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // One native ad after every five packs, the rest at the end.
        for (int i = 0; i < AdConfig.adObjects.size(); i++) {
            // Worked example with 7 packs and 3 ads: ad 0 goes to index 5 (size becomes 8), ad 1
            // to min(11, 8) = 8 and ad 2 to min(17, 9) = 9, both appended. With 12 packs, ad 1
            // lands at 11, right after the next five packs.
            items.add(Math.min(i * 6 + 5, items.size()), AdConfig.adObjects.get(i));
        }
        // Runs only after every ad is inserted, so i is the final position of each "Native
        // Applovin" marker; the loader gets that index and the same list the adapter shows.
        for (int i = 0; i < items.size(); i++) {
            if ("Native Applovin".equals(items.get(i))) {
                new AppLovinNativeLoader(this, items.get(i), items, i);
            }
        }

        RecyclerView packList = findViewById(R.id.recyclerView);
        packList.setLayoutManager(new LinearLayoutManager(this));
        packList.setAdapter(new StickerPackAdapter(this, items));

        RecyclerView appList = findViewById(R.id.apps_recyclerView);
        appList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        appList.setAdapter(new AppListAdapter(this, apps));

        if (StickerApplication.adNetwork.equals("admob")) {
            // Posted to the container, so the banner load runs on the UI thread once onCreate has
            // returned; the native ad manager goes with it.
            adContainer.post(new AdMobBannerLoader(this, new NativeAdManager(this)));
            InterstitialAd.load(this, StickerApplication.adMobInterstitialId, new AdRequest.Builder().build(),
                    new InterstitialLoadCallback(this));
        } else if (StickerApplication.adNetwork.equals("startapp")) {
            startAppBanner = new Banner(this, new MainStartAppBannerListener(this));
            startAppBanner.loadAd();
            startAppInterstitial = new StartAppAd(this);
            startAppInterstitial.loadAd();
            // Counts down 10 000 ms in 250 ms steps, about 40 ticks, with this activity, whose
            // startAppInterstitial is already assigned and loading.
            new InterstitialReadyTimer(this, 10000, 250).start();
        } else if (StickerApplication.adNetwork.equals("applovin")) {
            // Two separate views load at once: a banner in the view's default format and an MREC,
            // each with its own listener.
            appLovinBanner = new MaxAdView(StickerApplication.appLovinBannerId, this);
            appLovinBanner.setListener(new MainAppLovinBannerListener(this));
            appLovinBanner.loadAd();
            appLovinMrec = new MaxAdView(StickerApplication.appLovinMrecId, MaxAdFormat.MREC, this);
            appLovinMrec.setListener(new SecondaryAppLovinBannerListener(this));
            appLovinMrec.loadAd();
        } else if (StickerApplication.adNetwork.equals("unity")) {
            // Unity gets only an interstitial here, no banner.
            loadUnityInterstitial(this);
        }

        // Both managers are created from this activity, and their listeners get this activity,
        // where appUpdateManager, reviewManager and reviewInfo are kept.
        appUpdateManager = AppUpdateManagerFactory.a(this);
        appUpdateManager.b().c(new AppUpdateSuccessListener(this)).b(new AppUpdateFailureListener(this));
        reviewManager = ReviewManagerFactory.a(this);
        reviewManager.b().a(new ReviewCompleteListener(this));
    }
}

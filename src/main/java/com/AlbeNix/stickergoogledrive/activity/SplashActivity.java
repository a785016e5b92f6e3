/*
 * Runs the launch screen: it checks for a network connection, waits for the app's configuration,
 * then loads ads before opening MainActivity. onCreate starts a ten-second timer that polls every
 * 250 ms for StickerApplication.configLoaded and, when it turns true, calls remoteConfig.a() with
 * a SplashConfigListener attached; if ten seconds pass first, an error message is shown and the
 * progress views are hidden. proceedWithAds starts app-open and native ad loading by ad network.
 * Leaving needs timeoutReached, set by the native ad timer, plus canProceed or adFailed, set by
 * the ad callbacks; whichever side ends second starts MainActivity and finishes the splash.
 */
package com.AlbeNix.stickergoogledrive.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.NoYouFall.chibinoherostc.R;
import com.AlbeNix.stickergoogledrive.config.StickerApplication;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.startapp.sdk.ads.nativead.NativeAdPreferences;
import com.startapp.sdk.ads.nativead.StartAppNativeAd;

import app.ads.SplashConfigListener;

import ads.NativeAdFailListener;
import ads.NativeAdLoadedListener;
import ads.NativeAdManager;
import ads.RetryAdListener;
import ads.RetryNativeAdListener;
import ads.StartAppNativeListener;
import ads.init.AdConfig;


public class SplashActivity extends AppCompatActivity {

  public static final int DEFAULT_MODE = 0;
  /**
   * Replaced on each loadAppOpenAd call that requests an AdMob app-open ad.
   */
  public AppOpenAd.AppOpenAdLoadCallback appOpenAdCallback;
  public ProgressBar entryProgressBar;
  public ImageView launcherImage;
  public ProgressBar progressBar;
  public TextView loadingText;
  /**
   * True once the app-open side is done: ad dismissed, ad failed to load, or no app-open ad
   * applies to the network.
   */
  public boolean canProceed = false;
  /**
   * Set when native loading ends, its timer runs out, or ads are skipped; ad callbacks open
   * MainActivity themselves only once this is true.
   */
  public boolean timeoutReached;
  /**
   * Set when the app-open ad fails to load or to show, letting the splash leave without a
   * dismissal.
   */
  public boolean adFailed;
  public boolean clearDataOnBack;
  /**
   * Set back to null once the config step starts, which onDestroy checks before cancelling.
   */
  public CountDownTimer errorTimer = null;
  public CountDownTimer adTimer = null;
  /**
   * Makes the config step start only once, even if more ticks arrive.
   */
  public boolean dataLoadStarted = false;
  /**
   * Set only when a network was found; every path that opens MainActivity uses it.
   */
  public Intent mainIntent;
  public StickerApplication stickerApplication;
  public Button homeButton;
  public ConsentInformation consentInformation;
  @SuppressWarnings("unused")
  public ConsentForm consentForm;

  @Override
  public void onBackPressed() {
    if (clearDataOnBack) {
      // Wiping the app's data also makes the system kill the app, so finish may not be reached.
      try {
        ((ActivityManager) getSystemService(ACTIVITY_SERVICE)).clearApplicationUserData();
      } catch (Exception e) {
        e.printStackTrace();
      }

      finish();
    } else {
      super.onBackPressed();
      finish();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // requestWindowFeature has to run before setContentView below.
    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(
        WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);

    setContentView(R.layout.activity_splash);

    // The cast needs StickerApplication to be this app's Application class, or it throws
    // ClassCastException.
    stickerApplication = (StickerApplication) getApplicationContext();

    launcherImage = findViewById(R.id.imgLauncher);
    entryProgressBar = findViewById(R.id.entry_activity_progress);
    launcherImage.setClipToOutline(true);

    progressBar = findViewById(R.id.progress);
    homeButton = findViewById(R.id.btnHome);
    loadingText = findViewById(R.id.loadingText);

    // check network connection
    ConnectivityManager connMgr =
      (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
    boolean networkConnected;

    // cek device memiliki koneksi internet atau tidak
    NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
    // getActiveNetworkInfo returns null when no network is active, hence the null check before the
    // other two.
    networkConnected = networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable();

    // Offline: no timers start and mainIntent stays null, so the splash stays on this message.
    if (!networkConnected) {

      loadingText.setText("No internet connection\nPlease connect to internet and restart this app");

      launcherImage.setImageResource(R.drawable.ic_no_internet_foreground);

      homeButton.setVisibility(View.GONE);
      entryProgressBar.setVisibility(View.GONE);
      progressBar.setVisibility(View.GONE);

      Toast.makeText(this, "No internet connection !", Toast.LENGTH_SHORT).show();
    } else {

      // start entry activity
      mainIntent = new Intent(getBaseContext(), MainActivity.class);

      // Ten seconds with a tick every 250 ms gives about 40 checks of configLoaded before the
      // error branch.
      errorTimer =
        new CountDownTimer(10000, 250) {
          @Override
          public void onTick(long millisUntilFinished) {
            // Once configuration is loaded, the next tick starts the config step and cancels this
            // timer, so onFinish and its error never run.
            if (StickerApplication.configLoaded && !dataLoadStarted) {
              System.out.println("LOAD IKLAN X : 0");

              dataLoadStarted = true;

              // Passing the activity scopes the listener to it, so it is dropped once the activity
              // stops.
              StickerApplication.remoteConfig.a().addOnCompleteListener(
                  SplashActivity.this,
                  new SplashConfigListener(SplashActivity.this));

              errorTimer.cancel();
              errorTimer = null;
            }
          }

          @Override
          public void onFinish() {
            // Reached only if configLoaded stayed false for the whole ten seconds.
            loadingText.setText("Loading data error\nPlease restart this app");

            homeButton.setVisibility(View.GONE);
            entryProgressBar.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);

            Toast.makeText(SplashActivity.this, "Error loading stickers", Toast.LENGTH_LONG)
              .show();
          }
        }.start();
    }
  }

  /**
   * Picks the ad path from adNetwork. startapp and applovin have no app-open ad, so that side counts
   * as done. Any unrecognised type skips ads and opens the main screen at once.
   */
  public static void proceedWithAds(SplashActivity owner, String TAG) {
    System.out.println("LOAD IKLAN X : " + TAG + " | " + StickerApplication.adNetwork);

    if (StickerApplication.adNetwork.equals("startapp") ||
        StickerApplication.adNetwork.equals("applovin")) {

      // With canProceed already true, the native ad timer alone decides when the splash ends.
      owner.canProceed = true;
      owner.loadNativeAds();

    } else if (StickerApplication.adNetwork.equals("admob")) {

      owner.loadAppOpenAd();
      owner.loadNativeAds();

    } else if (StickerApplication.adNetwork.equals("unity") && StickerApplication.unityXAdmob) {

      // Plain unity without unityXAdmob falls to the else branch and skips ads.
      owner.loadAppOpenAd();
      owner.loadNativeAds();

    } else {
      owner.canProceed = true;
      owner.timeoutReached = true;
      owner.startActivity(owner.mainIntent);
      owner.finish();
    }

  }

  public final void loadAppOpenAd() {

    // Repeats the network test, so a call for any other network only marks the app-open side done.
    if (StickerApplication.adNetwork.equals("admob") ||
        (StickerApplication.adNetwork.equals("unity") && StickerApplication.unityXAdmob)) {

      appOpenAdCallback =
          new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull AppOpenAd pAppOpenAd) {
              // canProceed stays false until the full-screen callback reports dismissal, so the
              // splash waits for the ad to close.
              pAppOpenAd.show(SplashActivity.this);

              pAppOpenAd.setFullScreenContentCallback(new AppOpenAdFullScreenCallback(
                  SplashActivity.this, pAppOpenAd));
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError pLoadAdError) {

              // Both flags are set so the ad timer can leave as soon as native loading ends.
              canProceed = true;
              adFailed = true;

              System.out.println(StickerApplication.admobOpenAdId + " | CEK_OPEN_AD : " + pLoadAdError.getMessage());

              // If the timer already fired, it will not check again, so the main screen is opened
              // here.
              if (timeoutReached) {
                startActivity(mainIntent);
                finish();
              }
            }
          };
      AppOpenAd
          .load(
              SplashActivity.this,
              StickerApplication.admobOpenAdId,
              new AdRequest.Builder().build(),
              AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, appOpenAdCallback);

    } else {
      canProceed = true;
    }
  }

  public void loadNativeAds() {

    NativeAdManager nativeAdManager = new NativeAdManager(SplashActivity.this);

    // penentuan jumlah native dari jumlah apps yang ada dibagi 5 dan dibulatkan keatas
    int jumlahAds = StickerApplication.nativeAdCount != 0 ? StickerApplication.nativeAdCount : (int)
        Math.ceil(AdConfig.stickerPacksJson.length() / 5.0);

    // batasi jumlah iklan maksimal 5
    if (jumlahAds > 5) {
      // E.g. with nativeAdCount 0, 12 sticker packs give ceil(2.4) = 3 ads, and 30 packs give 6,
      // cut to 5 here; a configured count of 8 also becomes 5.
      jumlahAds = 5;
    }

    // No packs and no configured count gives 0, raised to 1; a negative configured count passes
    // through unchanged.
    if(jumlahAds == 0) {jumlahAds = 1;}

    System.out.println("JUMLAH_NATIVE : " + jumlahAds + " | " + StickerApplication.nativeAdCount);

    if (StickerApplication.adNetwork.equalsIgnoreCase("admob") ||
        (StickerApplication.adNetwork.equals("unity") && StickerApplication.unityXAdmob)) {

      // With bidding, ads load one at a time via loadAdRequest, and the retry listeners receive the
      // target count. Otherwise every ad is requested in one loadAds call.
      if (StickerApplication.adBidding) {
        if (nativeAdManager.nativeAds != null && nativeAdManager.nativeAds.size() > 0) {
          nativeAdManager.nativeAds.clear();
        }
        nativeAdManager.loader = new AdLoader.Builder(nativeAdManager.context, StickerApplication.admobNativeId)
            .forNativeAd(new RetryNativeAdListener(nativeAdManager, jumlahAds))
            .withAdListener(new RetryAdListener(nativeAdManager, jumlahAds))
            .build();
        nativeAdManager.loadAdRequest();
      } else {
        if (nativeAdManager.nativeAds != null && nativeAdManager.nativeAds.size() > 0) {
          nativeAdManager.nativeAds.clear();
        }
        nativeAdManager.loader = new AdLoader.Builder(nativeAdManager.context, StickerApplication.admobNativeId)
            .forNativeAd(new NativeAdLoadedListener(nativeAdManager))
            .withAdListener(new NativeAdFailListener(nativeAdManager))
            .build();
        nativeAdManager.loader.loadAds(new AdRequest.Builder().build(), jumlahAds);
      }

    } else if (StickerApplication.adNetwork.equalsIgnoreCase("startapp")) {

      nativeAdManager.startAppAd = new StartAppNativeAd(nativeAdManager.context);
      NativeAdPreferences preferences = new NativeAdPreferences().setAdsNumber(jumlahAds)
          .setAutoBitmapDownload(true).setPrimaryImageSize(2);
      nativeAdManager.startAppAd.loadAd(preferences, new StartAppNativeListener(nativeAdManager));

    } else if (StickerApplication.adNetwork.equalsIgnoreCase("applovin")) {

      // Inserts one placeholder entry per configured ad at the front of adObjects; this uses
      // nativeAdCount, not the capped count, so 8 inserts 8 entries.
      if (StickerApplication.nativeAdCount > 0) {
        for (int i = 0; i < StickerApplication.nativeAdCount; i++) {
          AdConfig.adObjects.add(i, "Native Applovin");
        }
      }

      // Nothing loads asynchronously here, so the timer's next tick sees finished and can leave.
      nativeAdManager.finished = true;
    }

    // Ten seconds, ticking every 250 ms, waiting for the native manager to report finished.
    adTimer =
        new CountDownTimer(10000, 250) {
          @Override
          public void onTick(long millisUntilFinished) {
            if (nativeAdManager.finished) {

              // Set even while an app-open ad is still showing; its dismissal callback then opens
              // MainActivity.
              timeoutReached = true;

              if (canProceed || adFailed) {
                startActivity(mainIntent);
                finish();
              }

              // Cancelling here stops later ticks and onFinish, so this timer acts at most once.
              adTimer.cancel();
            }
          }

          @Override
          public void onFinish() {
            // At the deadline native loading is marked cancelled and publishNativeAds is called
            // with whatever list exists.
            nativeAdManager.cancelled = true;

            if (nativeAdManager.nativeAds != null) {
              nativeAdManager.publishNativeAds();
            }

            timeoutReached = true;

            if (canProceed || adFailed) {
              startActivity(mainIntent);
              finish();
            }

            adTimer.cancel();
          }
        }.start();
  }

  @Override
  public void onDestroy() {
    // A splash that is gone starts nothing more from its timers.
    if (errorTimer != null) {
      errorTimer.cancel();
    }
    if (adTimer != null) {
      adTimer.cancel();
    }
    super.onDestroy();
  }

  @Override
  public void onResume() {
    super.onResume();

    // Records this activity on the application object each time it comes to the foreground.
    stickerApplication.currentActivity = this;
  }
}

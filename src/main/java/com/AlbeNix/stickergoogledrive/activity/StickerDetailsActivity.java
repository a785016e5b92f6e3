/*
 * Shows one sticker pack's detail screen: its cover, title, total size on disk, an animated
 * preview of the first sticker and a horizontal list of all stickers. Two add controls send the
 * pack to WhatsApp through its enable-sticker-pack intent. On each resume, WhatsAppCheckTask
 * checks on a background thread whether the pack is already added; its result decides whether the
 * add button or an already-added label shows and, for AppLovin or Unity, whether an interstitial
 * is preloaded. The configured network in StickerApplication picks one banner path, started by
 * loadTimer after StickerApplication.bannerDelay. It also picks one interstitial path, which
 * onActivityResult runs after an add once the shared interstitialCounter reaches
 * interstitialInterval. Ad state is spread over static fields here and in StickerApplication,
 * AdConfig and AppOpenAdManager.
 */
package com.AlbeNix.stickergoogledrive.activity;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.NoYouFall.chibinoherostc.R;
import com.AlbeNix.stickergoogledrive.config.StickerApplication;
import com.AlbeNix.stickergoogledrive.function.AppOpenAdManager;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.bumptech.glide.Glide;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.adsbase.StartAppAd;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import app.ads.StickerDetailsUnityAdsListener;
import app.ads.InterstitialCallbackFullScreen;
import app.ads.StickerDetailsInterstitialLoadCallback;
import app.ads.StartAppAdDisplayListener;
import app.ads.StickerDetailsInterstitialReadyTimer;
import app.ads.UnityAdShowListener;
import app.ads.AppLovinInterstitialListener;
import app.ads.StartAppBannerListener;
import app.ads.AppLovinBannerListener;

import app.adapter.StickerListAdapter;
import app.adapter.StickerPackAdapter;

import ads.WhatsAppChecker;
import ads.init.AdConfig;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import model.Sticker;
import model.StickerPack;

import storage.StickerRepository;

public class StickerDetailsActivity extends AppCompatActivity {

    /**
     * These are static, so each onCreate overwrites them with its own adapter and views, and they
     * outlive the screen that set them.
     */
    public static StickerListAdapter stickerAdapter;
    public static SimpleDraweeView stickerPreview;
    public static RecyclerView recyclerView;
    public View addToWhatsappLayout, alreadyAddedText;
    public Button addToWhatsappButton;
    public StickerPack stickerPack;
    public List<Sticker> stickers;
    /**
     * The running check; onResume replaces it each time and onPause cancels it.
     */
    public WhatsAppCheckTask checkTask;
    /**
     * Folder of this pack's sticker files under the app files dir, ending in a slash so a file
     * name can be appended directly.
     */
    public static String stickersDirectory;
    /**
     * One entry per sticker for StickerListAdapter: full paths when the first sticker's file
     * exists on disk, bare file names otherwise.
     */
    public ArrayList<String> stickerPaths;
    public ImageView backButton;
    /**
     * Non-cancellable dialog shown before an interstitial; it is closed through
     * dismissProgressDialog.
     */
    public ProgressDialog progressDialog;
    public InterstitialAd adMobInterstitial;
    public StartAppAd startAppInterstitial;
    public MaxInterstitialAd appLovinInterstitial;
    /**
     * Delays the banner load by StickerApplication.bannerDelay; it is set to null once it fires or
     * when the user leaves through either back path.
     */
    public CountDownTimer loadTimer;
    /**
     * Set when the wait before an interstitial ends; onResume's Unity branch reads it with the
     * counter, and the Unity show callbacks there clear it.
     */
    public boolean interstitialPending = false;
    public Banner startAppBanner;
    public MaxAdView appLovinBanner;
    public BannerView unityBanner;
    /**
     * adMobView and display are set by onCreate only for AdMob under its click limit or for Unity
     * with AdMob fallback, and loadAdMobBanner needs both.
     */
    public static AdView adMobView;
    public static Display display;
    /**
     * Outer ad row; its height is set to 0 to hide the ad area when no banner is used or the AdMob
     * banner fails.
     */
    public LinearLayout adLayout;
    public static FrameLayout adViewContainer;
    /**
     * loadingFrame shows while an AppLovin or Unity interstitial loads; buttonFrame with the add
     * button replaces it once the ad loads, fails, or the 5.25 s cap ends.
     */
    public FrameLayout loadingFrame, buttonFrame;
    /**
     * Captured in onCreate and reused to zero the ad row's height when no network branch matches.
     */
    public ViewGroup.LayoutParams adLayoutParams;
    /**
     * Failed AppLovin interstitial loads in a row; it drives the backoff delay and returns to 0 on
     * a successful load.
     */
    public int retryCount = 0;
    /**
     * Unity banner load failures for this screen instance; onBannerFailedToLoad uses it to decide
     * when to fall back to AdMob.
     */
    public int unityRetryCount = 0;

    /**
     * Requests a new Unity interstitial for the placement that onResume and onActivityResult show,
     * handing this activity to the listener.
     */
    public static void loadUnityInterstitial(StickerDetailsActivity activity) {
        UnityAds.load("Interstitial_Home", new StickerDetailsUnityAdsListener(activity));
    }

    /**
     * Does nothing unless the dialog is showing. Otherwise it keeps the dialog up for about 2.1 s
     * more, switches its text to a success message partway through, then closes it.
     */
    public final void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            CountDownTimer countDownTimer = new CountDownTimer(2100, 100) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Ticks come every 100 ms, so the text first changes once under 1.3 s is left,
                    // about 0.8 s in; each later tick sets it again.
                    if (millisUntilFinished < 1300) {
                        progressDialog.setTitle("Process finish");
                        progressDialog.setMessage("Adding stickers to WhatsApp success !");
                    }
                }

                @Override
                public void onFinish() {
                    // Checked again because the dialog may have closed during the 2.1 s wait, for
                    // example through the timer of an earlier call.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            };
            countDownTimer.start();
        }
    }

    /**
     * Sizes the static adMobView as an anchored adaptive banner and loads it; the view is placed
     * into adViewContainer only after it loads.
     */
    public final void loadAdMobBanner() {

        adMobView.setAdUnitId(StickerApplication.adMobBannerId);

        AdRequest adRequest = new AdRequest.Builder().build();

        // Determine the screen width (less decorations) to use for the
        // ad width.
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Container width in pixels; it is 0 before the first layout pass.
        float adWidthPixels = adViewContainer.getWidth();

        // If the ad hasn't been laid out, default to the full screen width
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // The adaptive size call takes dp, so pixels are divided by density; for example, 1080 px
        // at density 3.0 gives 360 dp.
        int adWidth = (int) (adWidthPixels / density);

        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);


        adMobView.setAdSize(adSize);

        // Start loading the ad in the background.
        adMobView.loadAd(adRequest);

        adMobView.setAdListener(new AdListener() {

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                // Counts clicks app-wide; once adMobClickCount reaches adMobClickLimit, onCreate
                // and the banner timer skip AdMob and onPause hides the ad area.
                StickerApplication.adMobClickCount++;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);

                // Collapses the whole ad row to zero height so a failed banner leaves no blank
                // space.
                ViewGroup.LayoutParams params = adLayout.getLayoutParams();
                params.height = 0;
                adLayout.setLayoutParams(params);
                System.out.println("Banner adapter class name: " + adError.getMessage());

            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Adds the banner only after it loads, replacing any earlier child of the
                // container.
                if (adViewContainer != null) {
                    adViewContainer.removeAllViews();
                    adViewContainer.addView(adMobView);
                }
            }
        });
    }

    /**
     * Creates and loads a dynamic-size Unity banner. On success it is shown at a fixed 53 dp
     * height; on failure it is retried after 3 s or, with fallback on, replaced by AdMob.
     */
    public final void loadUnityBanner() {
        // A retry replaces a banner that failed to load, so that one is destroyed first.
        if (unityBanner != null) {
            unityBanner.destroy();
        }
        unityBanner = new BannerView(this, "Banner_View", UnityBannerSize.getDynamicSize(this));
        unityBanner.load();
        unityBanner.setListener(new BannerView.IListener() {
            @Override
            public void onBannerLoaded(BannerView bannerView) {
                if (adViewContainer != null) {
                    adViewContainer.removeAllViews();

                    // Sets the row back to wrap content, so it shows the banner whatever height it
                    // had before.
                    ViewGroup.LayoutParams params = adLayout.getLayoutParams();
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    adLayout.setLayoutParams(params);
                    adLayout.setBackgroundColor(Color.WHITE);

                    // 53 dp matches the height onCreate reserves for Unity; weight 17 is the same
                    // as in the layout params set for every network.
                    int bannerHeight = dpToPx(53);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, bannerHeight, 17f);
                    adViewContainer.setLayoutParams(layoutParams);
                    adViewContainer.setPadding(0,4,0,0);

                    adViewContainer.addView(bannerView);
                }
            }

            @Override
            public void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo bannerErrorInfo) {
                System.out.println("UNITY_CEK BANNER : "+bannerErrorInfo.errorMessage);
                // Waits 3 s before the next attempt; the ticks do nothing.
                new CountDownTimer(3000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        // A screen left in the meantime loads no more banners.
                        if (isDestroyed()) {
                            return;
                        }
                        if (StickerApplication.adNetwork.equals("unity") && StickerApplication.unityAdMobFallback) {
                            unityRetryCount++;
                            // The counter is not reset here. With fallback on, the first failure
                            // retries Unity and the second switches to AdMob at 64 dp. Without
                            // fallback, Unity is retried every 3 s until the screen is destroyed.
                            if (unityRetryCount < 2) {
                                System.out.println("TRY_LOAD VIEW UNITY "+unityRetryCount);
                                loadUnityBanner();
                            }else {
                                System.out.println("TRY_LOAD VIEW ADMOB "+unityRetryCount);
                                // Grows the container from 53 dp to the 64 dp AdMob uses in
                                // onCreate. adMobView and display exist here because onCreate
                                // created them when fallback is on.
                                int height = dpToPx(64);
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT, height, 17f);
                                adViewContainer.setLayoutParams(params);
                                loadAdMobBanner();
                            }
                        }else {
                            loadUnityBanner();
                        }
                    }
                }.start();
            }

            @Override
            public void onBannerClick(BannerView bannerView) {

            }

            @Override
            public void onBannerLeftApplication(BannerView bannerView) {

            }
        });

    }

    /**
     * Creates a fresh AppLovin interstitial and starts loading it. Success or failure both reveal
     * the add button, and failures reload the same ad with exponential backoff.
     */
    public final void loadAppLovinInterstitial() {
        // The interstitial this one replaces is released first.
        if (appLovinInterstitial != null) {
            appLovinInterstitial.destroy();
        }
        appLovinInterstitial = new MaxInterstitialAd(StickerApplication.appLovinInterstitialId, this);
        appLovinInterstitial.loadAd();

        appLovinInterstitial.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                // Resets the backoff so a later failure starts again at 2 s.
                retryCount = 0;
                loadingFrame.setVisibility(View.GONE);
                buttonFrame.setVisibility(View.VISIBLE);
                System.out.println("CEK APPLOVIN AD LOADED");
            }

            @Override
            public void onAdLoadFailed(String adUnitId, final MaxError error) {
                loadingFrame.setVisibility(View.GONE);
                buttonFrame.setVisibility(View.VISIBLE);

                System.out.println("CEK APPLOVIN VIEWER 1A : " + error.getMessage());
                retryCount++;
                // The delay is 2^min(6, retryCount) seconds: 2 s, 4 s, 8 s and so on, capped at 64
                // s from the sixth failure onward.
                long delay = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math
                        .min(6, retryCount)));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Once the screen is destroyed, the retry chain stops.
                        if (!isDestroyed()) {
                            appLovinInterstitial.loadAd();
                        }
                    }
                }, delay);

            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {

                System.out.println("CEK APPLOVIN VIEWER FAIL DISPLAY : " + error.getMessage());
                // A failed show still closes the wait dialog, and a reload starts for the next
                // trigger.
                dismissProgressDialog();
                appLovinInterstitial.loadAd();

            }

            @Override
            public void onAdClicked(MaxAd ad) {
                //Do nothing
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                System.out.println("CEK APPLOVIN VIEWER DISPLAY 1");
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                // Closes the wait dialog when the ad is dismissed while this listener is still
                // attached; onActivityResult swaps in AppLovinInterstitialListener when it shows
                // the ad.
                dismissProgressDialog();
                System.out.println("CEK APPLOVIN VIEWER HIDDEN 1");
            }

        });

    }

    /**
     * Asks on a background thread whether the pack is already in WhatsApp, then updates the
     * buttons and starts interstitial preloading on the main thread. The activity is held weakly
     * so the task does not keep a finished screen alive.
     */
    public static class WhatsAppCheckTask extends AsyncTask<StickerPack, Void, Boolean> {
        public final WeakReference<StickerDetailsActivity> activityRef;

        public WhatsAppCheckTask(StickerDetailsActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public Boolean doInBackground(StickerPack... stickerPacks) {
            // Only the first pack passed to execute is checked; onResume passes exactly one.
            StickerPack stickerPack = stickerPacks[0];
            StickerDetailsActivity activity = activityRef.get();
            // The activity is already gone, so the pack is reported as not added.
            if (activity == null) return false;

            String packIdentifier = stickerPack.identifier;
            boolean isPackAdded = false;
            try {
                PackageManager pm = activity.getPackageManager();
                // With neither app installed, isPackAdded stays false.
                if (WhatsAppChecker.isAppInstalled("com.whatsapp", pm) || WhatsAppChecker.isAppInstalled("com.whatsapp.w4b", pm)) {
                    // An app that is not installed counts as true; for example, with only
                    // com.whatsapp.w4b installed, addedToWhatsApp is true and the result rests on
                    // the business app's answer.
                    boolean addedToWhatsApp = !WhatsAppChecker.isAppInstalled("com.whatsapp", pm) || WhatsAppChecker.isStickerPackAdded(activity, packIdentifier, "com.whatsapp");
                    boolean addedToWhatsAppBusiness = !WhatsAppChecker.isAppInstalled("com.whatsapp.w4b", pm) || WhatsAppChecker.isStickerPackAdded(activity, packIdentifier, "com.whatsapp.w4b");
                    // The pack counts as added only when every installed package reports it;
                    // otherwise the add button stays visible.
                    if (addedToWhatsApp && addedToWhatsAppBusiness) {
                        isPackAdded = true;
                    }
                }
            } catch (Exception e) {
                // A failed check counts as not added.
            }
            return isPackAdded;
        }

        @Override
        public void onPostExecute(Boolean isStickerPackAdded) {
            StickerDetailsActivity activity = activityRef.get();
            // A task that outlives its screen changes nothing.
            if (activity == null) return;

            if (isStickerPackAdded) {
                activity.addToWhatsappLayout.setVisibility(View.GONE);
                activity.alreadyAddedText.setVisibility(View.VISIBLE);

                // Already added: no interstitial is loaded, so for AppLovin or Unity the loading
                // frame is dropped at once instead of waiting for the 5.25 s timer.
                if (StickerApplication.adNetwork.equals("applovin") || StickerApplication.adNetwork.equals("unity")) {
                    activity.loadingFrame.setVisibility(View.GONE);
                    activity.buttonFrame.setVisibility(View.VISIBLE);
                }


            } else {
                // Not added: the interstitial is preloaded now so it can be shown after the user
                // adds the pack.
                if (StickerApplication.adNetwork.equals("applovin")) {
                    activity.loadAppLovinInterstitial();
                } else if (StickerApplication.adNetwork.equals("unity")) {
                    // If a Unity ad is already flagged ready in AppOpenAdManager, none is loaded
                    // and the button is revealed at once.
                    if (AppOpenAdManager.isUnityAdReady) {
                        activity.loadingFrame.setVisibility(View.GONE);
                        activity.buttonFrame.setVisibility(View.VISIBLE);
                    } else {
                        UnityAds.load("Interstitial_Home", new StickerDetailsUnityAdsListener(activity));
                    }
                }
                activity.addToWhatsappLayout.setVisibility(View.VISIBLE);
                activity.alreadyAddedText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Converts dp to pixels with the current display density, truncating; for example, 53 dp at
     * density 2.75 is 145.75 and returns 145.
     */
    public final int dpToPx(int dp) {
        Resources r = this.getResources();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200) {
            if (resultCode == RESULT_CANCELED) {
                if (data != null) {
                    // The reason, if any, is read from the validation_error extra; a cancel whose
                    // data lacks that extra logs nothing.
                    final String validationError = data.getStringExtra("validation_error");
                    if (validationError != null) {
                        Log.e("StickerDetailsActivity", "Validation failed:" + validationError);
                        if (StickerApplication.debugMode){
                            Toast.makeText(this, "Error 1 : "+validationError, Toast.LENGTH_LONG).show();
                        }
                    }
                } else {
                    // Here data is null, so the log and the toast show the text null.
                    Log.e("StickerDetailsActivity", "Validation failed:" + data);
                    if (StickerApplication.debugMode){
                        Toast.makeText(this, "Error 2 : "+data, Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                System.out.println("CEK INTERVAL A : "+StickerApplication.interstitialInterval+" | COUNT "+StickerApplication.interstitialCounter);
                // The counter is static and shared; this method never resets it, and only the
                // Unity show-start callback in onResume sets it back to 0.
                StickerApplication.interstitialCounter++;
                System.out.println("CEK INTERVAL B : "+StickerApplication.interstitialInterval+ " | COUNT "+StickerApplication.interstitialCounter);
                if (StickerApplication.interstitialCounter >= StickerApplication.interstitialInterval){
                    // Only these four networks get the dialog and an interstitial; any other value
                    // shows neither.
                    if (StickerApplication.adNetwork.equals("admob") || StickerApplication.adNetwork.equals("startapp") || StickerApplication.adNetwork.equals("unity") || StickerApplication.adNetwork.equals("applovin")){
                        System.out.println("CEK INTERVAL C : "+StickerApplication.interstitialInterval+" | COUNT "+StickerApplication.interstitialCounter);

                        progressDialog = ProgressDialog.show(this, "Adding stickers to WhatsApp", "Please wait...");
                        // Not cancelable, so a back press cannot close it before the ad step runs.
                        progressDialog.setCancelable(false);
                        progressDialog.show();

                        // Keeps the dialog up for 2.1 s before trying to show the ad.
                        CountDownTimer waitTimer = new CountDownTimer(2100, 100) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                //nothing just wait for timer finish
                            }

                            @Override
                            public void onFinish() {

                                // Set for every network; only onResume's Unity branch reads it.
                                interstitialPending=true;

                                // Show the ad.
                                if (StickerApplication.adNetwork.equals("admob") && StickerApplication.adMobClickLimit>StickerApplication.adMobClickCount) {
                                    // Uses the ad preloaded into AdConfig if there is one;
                                    // otherwise it closes the dialog and starts a load handled by
                                    // StickerDetailsInterstitialLoadCallback.
                                    if (AdConfig.interstitialAd!=null){
                                        adMobInterstitial=AdConfig.interstitialAd;

                                        adMobInterstitial.show(StickerDetailsActivity.this);
                                        adMobInterstitial.setFullScreenContentCallback(new InterstitialCallbackFullScreen(StickerDetailsActivity.this));
                                    }else {
                                        dismissProgressDialog();

                                        AdRequest adRequest = new AdRequest.Builder().build();
                                        InterstitialAd.load(StickerDetailsActivity.this,
                                                StickerApplication.adMobInterstitialId, adRequest, new StickerDetailsInterstitialLoadCallback(StickerDetailsActivity.this));
                                    }
                                }else if (StickerApplication.adNetwork.equals("startapp")) {
                                    // Created in every StartApp case, but replaced by the
                                    // preloaded ad when that one is ready.
                                    startAppInterstitial = new StartAppAd( StickerDetailsActivity.this);


                                    // A preloaded ad that is not ready is skipped. With none
                                    // preloaded, a new one is loaded and StickerDetailsInterstitialReadyTimer
                                    // is started for it.
                                    if (AdConfig.startAppAd!=null){
                                        if (AdConfig.startAppAd.isReady()){
                                            startAppInterstitial = AdConfig.startAppAd;
                                            startAppInterstitial.showAd(new StartAppAdDisplayListener(StickerDetailsActivity.this));
                                        }else {
                                            dismissProgressDialog();
                                        }
                                    }else {
                                        dismissProgressDialog();
                                        startAppInterstitial.loadAd();
                                        new StickerDetailsInterstitialReadyTimer(StickerDetailsActivity.this,10000, 250).start();
                                    }

                                } else if (StickerApplication.adNetwork.equals("applovin")) {
                                    // If the preloaded ad is not ready, the dialog closes and a
                                    // new load starts, so no ad shows for this add.
                                    if (appLovinInterstitial.isReady()) {
                                        appLovinInterstitial.showAd();
                                        appLovinInterstitial.setListener(new AppLovinInterstitialListener(StickerDetailsActivity.this));
                                    } else {
                                        dismissProgressDialog();
                                        loadAppLovinInterstitial();
                                    }
                                }else if (StickerApplication.adNetwork.equals("unity")) {
                                    // Unity is asked to show the placement with no readiness check
                                    // here; the outcome goes to UnityAdShowListener.
                                    UnityAds.show(StickerDetailsActivity.this, "Interstitial_Home", new UnityAdShowListener(StickerDetailsActivity.this));
                                } else {
                                    // AdMob past its click limit shows no ad.
                                    dismissProgressDialog();
                                }
                            }
                        };
                        waitTimer.start();


                    }
                }
            }

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        if (loadTimer != null) {
            loadTimer.cancel();
            loadTimer = null;
        }

        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_sticker_details);

        adLayout = findViewById(R.id.layoutAd);
        adViewContainer = findViewById(R.id.ad_view_container);
        adLayoutParams = adLayout.getLayoutParams();
        loadingFrame = findViewById(R.id.frame_loading_pack);
        buttonFrame = findViewById(R.id.frame_button);

        // AdMob banners are used only while the app-wide click count is below the limit; the
        // container gets 64 dp at full width.
        if (StickerApplication.adNetwork.equals("admob") && StickerApplication.adMobClickLimit>StickerApplication.adMobClickCount ) {
            adMobView = new AdView(this);
            display = getWindowManager().getDefaultDisplay();

            adMobView.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));


            int bannerHeight = dpToPx(64);

            System.out.println("Banner Height: " + bannerHeight + " | " + adLayoutParams.height);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, bannerHeight, 17f);
            adViewContainer.setLayoutParams(params);

        } else if (StickerApplication.adNetwork.equals("applovin") || StickerApplication.adNetwork.equals("unity")) {

            System.out.println("CEK INTERVAL " + StickerApplication.interstitialInterval);
            // For AppLovin and Unity, the add button stays hidden while an interstitial loads.
            loadingFrame.setVisibility(View.VISIBLE);
            buttonFrame.setVisibility(View.GONE);

            if (StickerApplication.adNetwork.equals("applovin")) {

                int bannerHeight = dpToPx(60);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, bannerHeight, 17f);
                adViewContainer.setLayoutParams(params);
            } else if (StickerApplication.adNetwork.equals("unity")) {
                // With fallback on, the AdMob view and display are prepared now so loadUnityBanner
                // can switch to AdMob later.
                if (StickerApplication.unityAdMobFallback){
                    adMobView = new AdView(this);
                    display = getWindowManager().getDefaultDisplay();

                    adMobView.setLayoutParams(new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                }

                int bannerHeight = dpToPx(53);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, bannerHeight, 17f);
                adViewContainer.setLayoutParams(params);
            }

            // Caps the loading state: after 5.25 s the button appears even if no interstitial has
            // loaded.
            new CountDownTimer(5250, 250) {
                @Override
                public void onTick(long millisUntilFinished) {
                    //nothing just wait for timer finish
                }

                @Override
                public void onFinish() {
                    loadingFrame.setVisibility(View.GONE);
                    buttonFrame.setVisibility(View.VISIBLE);
                    System.out.println("CEK APPLOVIN FINISH");
                }

            }.start();
        } else if (StickerApplication.adNetwork.equals("startapp")) {
            int bannerHeight = dpToPx(50);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, bannerHeight, 17f);
            adViewContainer.setLayoutParams(params);
        }

        // Waits StickerApplication.bannerDelay ms, then starts exactly one banner path; the back
        // button and onBackPressed cancel it first if it has not fired.
        loadTimer = new CountDownTimer(StickerApplication.bannerDelay, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Not used
            }

            @Override
            public void onFinish() {
                if (StickerApplication.adNetwork.equals("admob") && StickerApplication.adMobClickLimit>StickerApplication.adMobClickCount){
                    loadAdMobBanner();
                }else if (StickerApplication.adNetwork.equals("startapp")) {
                    startAppBanner = new Banner(StickerDetailsActivity.this, new StartAppBannerListener(StickerDetailsActivity.this));
                    startAppBanner.loadAd();

                } else if (StickerApplication.adNetwork.equals("applovin")) {
                    appLovinBanner = new MaxAdView(StickerApplication.appLovinBannerId, StickerDetailsActivity.this);
                    appLovinBanner.setLayoutParams(new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    appLovinBanner.setGravity(Gravity.CENTER);
                    appLovinBanner.setListener(new AppLovinBannerListener(StickerDetailsActivity.this));
                    appLovinBanner.loadAd();
                }else if (StickerApplication.adNetwork.equals("unity")) {
                    loadUnityBanner();
                }else {
                    // Any other network, including AdMob past its click limit, collapses the ad
                    // row to 0 height.
                    ViewGroup.LayoutParams params = adLayoutParams;
                    params.height = 0;
                    adLayout.setLayoutParams(params);
                }

                // Set to null so the back handlers find no pending timer.
                loadTimer.cancel();
                loadTimer = null;
            }
        }.start();


        ImageView imgcover = findViewById(R.id.imgcover);
        backButton = findViewById(R.id.backToHome);
        // The cover path and name come from static fields of StickerPackAdapter, not from the
        // intent extra.
        Glide.with(this).load(StickerPackAdapter.currentStickerPath).into(imgcover);

        TextView txttitle = findViewById(R.id.txttitle);
        txttitle.setText(StickerPackAdapter.currentPackName);

        TextView txtsize = findViewById(R.id.txtsizesticker);

        stickerPreview = findViewById(R.id.sticker_preview);

        // The pack arrives as a Parcelable extra; totalSize is recomputed from the files on disk.
        stickerPack = getIntent().getParcelableExtra("stickerpack");
        stickerPack.totalSize = 0L;
        String directory = getFilesDir() + "/stickers_asset/" + stickerPack.identifier;
        Sticker sticker;
        File file;
        // The loop's update step adds each file's length after the body builds the File; a missing
        // file has length 0, so files of 20, 30 bytes and a missing one total 50.
        for (Iterator<Sticker> iterator = stickerPack.stickers.iterator(); iterator.hasNext(); stickerPack.totalSize += file.length()) {
            sticker = iterator.next();
            file = new File(directory + "/" + sticker.fileName);
        }
        txtsize.setText(Formatter.formatShortFileSize(this, stickerPack.totalSize));

        addToWhatsappButton = findViewById(R.id.add_to_whatsapp);
        alreadyAddedText = findViewById(R.id.already_added_text);
        addToWhatsappLayout = findViewById(R.id.add_to_whatsapp_button);

        recyclerView = findViewById(R.id.recyclerView);

        stickers = stickerPack.stickers;
        stickerPaths = new ArrayList<>();

        stickersDirectory = getFilesDir() + "/stickers_asset/" + stickerPack.identifier + "/";

        // The first sticker's file drives the preview and decides, for every sticker, whether the
        // list gets full paths; an empty pack throws here.
        File stickerPreviewFile = new File(stickersDirectory + stickers.get(0).fileName);
        Log.d("StickerDetailsActivity", "onCreate: " + stickersDirectory + stickers.get(0).fileName);

        // If that file exists, each entry is the pack folder path followed by the file name;
        // otherwise it is only the file name.
        for (Sticker sticker1 : stickers) {
            if (!stickerPreviewFile.exists()) {
                stickerPaths.add(sticker1.fileName);
            } else {
                stickerPaths.add(stickersDirectory + sticker1.fileName);
            }
        }

        // Fresco plays the preview's animation automatically.
        DraweeController draweeController = Fresco.newDraweeControllerBuilder()
                .setUri(Uri.fromFile(stickerPreviewFile))
                .setAutoPlayAnimations(true)
                .build();

        stickerPreview.setController(draweeController);

        stickerAdapter = new StickerListAdapter(stickerPaths, this);
        recyclerView.setHasFixedSize(false);

        LinearLayoutManager horizontalLayoutManager
                = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(horizontalLayoutManager);
        recyclerView.setAdapter(stickerAdapter);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loadTimer != null) {
                    loadTimer.cancel();
                    loadTimer = null;
                }
                finish(); // Go back to previous activity
            }
        });

        // The layout and the button inside it start the same intent; request code 200 routes the
        // reply to onActivityResult.
        addToWhatsappLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
                // The extras give the pack id, the content provider authority that serves its
                // files, and the pack name.
                intent.putExtra("sticker_pack_id", stickerPack.identifier);
                intent.putExtra("sticker_pack_authority", "com.example.chibinoherostc.provider.StickerContentProvider");
                intent.putExtra("sticker_pack_name", stickerPack.name);
                try {
                    startActivityForResult(intent, 200);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(StickerDetailsActivity.this, "error", Toast.LENGTH_LONG).show();
                }
            }
        });

        addToWhatsappButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
                intent.putExtra("sticker_pack_id", stickerPack.identifier);
                intent.putExtra("sticker_pack_authority", "com.example.chibinoherostc.provider.StickerContentProvider");
                intent.putExtra("sticker_pack_name", stickerPack.name);
                try {
                    startActivityForResult(intent, 200);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(StickerDetailsActivity.this, "error", Toast.LENGTH_LONG).show();
                }
            }
        });

    }

    /**
     * Called before the activity is destroyed.
     */
    @Override
    public void onDestroy() {

        // Releases whichever banners were created on this screen.
        if (adMobView != null) {
            adMobView.destroy();
        }

        if (appLovinBanner != null) {
            appLovinBanner.destroy();
        }
        if (unityBanner != null) {
            unityBanner.destroy();
        }

        // Records the key destroy as true in StickerRepository.
        StickerRepository.put("destroy", true);
        System.out.println("DESTROY DETAILS");

        super.onDestroy();
    }

    /**
     * Called when the current activity is being paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        // Cancelling stops the check's button update; a new check starts in the next onResume.
        if (checkTask != null && !checkTask.isCancelled()) {
            checkTask.cancel(true);
        }

        // Once the AdMob click limit is reached, the banner is dropped and the ad area hidden when
        // the screen pauses.
        if (StickerApplication.adNetwork.equals("admob") && StickerApplication.adMobClickLimit<=StickerApplication.adMobClickCount) {
            if (adViewContainer != null) {
                adMobView = null;
                adViewContainer.removeAllViews();
            }

            adViewContainer.setVisibility(View.GONE);
            adLayout.setVisibility(View.GONE);

        }

        // Pauses the banner while the screen is not in front; onResume resumes it.
        if (adMobView != null) {
            adMobView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Creates a fresh task on every resume because an AsyncTask runs only once; this refreshes
        // the add controls after returning from WhatsApp.
        checkTask = new WhatsAppCheckTask(this);
        checkTask.execute(stickerPack);

        if (adMobView != null) {
            adMobView.resume();
        }

        if (StickerApplication.adNetwork.equals("unity")){
            // Shows a Unity interstitial on resume if an app-open show was requested, or if an add
            // left the flag set with the counter at or above the interval.
            if (AppOpenAdManager.showAdOnResume || (interstitialPending && StickerApplication.interstitialCounter >= StickerApplication.interstitialInterval)){
                UnityAds.show(StickerDetailsActivity.this, "Interstitial_Home", new IUnityAdsShowListener() {
                    @Override
                    public void onUnityAdsShowStart(String placementId) {
                        System.out.println("UNITY_CEK : SHOW RETURN SUCCESS");

                        // Only an interstitial triggered by an add resets the add counter; an
                        // app-open show leaves it unchanged.
                        if (interstitialPending){
                            StickerApplication.interstitialCounter = 0;
                        }

                        // adsActive is true while the ad is on screen and goes back to false on
                        // completion.
                        StickerApplication.adsActive = true;
                        AppOpenAdManager.showAdOnResume = false;

                        interstitialPending=false;
                    }
                    @Override
                    public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                        System.out.println("UNITY_CEK : SHOW RETURN FAILED");
                        System.out.println("UNITY_CEK : "+error.toString()+" | "+placementId+" | "+message);

                        // Both flags are cleared on failure too, so the show is not retried on the
                        // next resume; a new ad is loaded instead.
                        AppOpenAdManager.showAdOnResume = false;
                        interstitialPending=false;
                        dismissProgressDialog();

                        loadUnityInterstitial(StickerDetailsActivity.this);
                    }
                    @Override
                    public void onUnityAdsShowClick(String placementId) {

                    }
                    @Override
                    public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                        System.out.println("UNITY_CEK : HIDDEN RETURN");

                        StickerApplication.adsActive = false;

                        AppOpenAdManager.showAdOnResume = false;
                        interstitialPending=false;

                        dismissProgressDialog();

                        loadUnityInterstitial(StickerDetailsActivity.this);
                    }
                });
            }
        }
    }

}

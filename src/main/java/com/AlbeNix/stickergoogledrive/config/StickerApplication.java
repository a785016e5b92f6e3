/*
 * Runs once per process before any activity. Fresco is set up first, then every ad SDK is started
 * whatever adNetwork holds, then remoteConfig is filled from the component registrar, and last the
 * AppOpenAdManager is created. The static fields are process-wide settings that screens read at
 * the moment they load an ad, so a change reaches only loads started after it. adNetwork selects
 * which SDK's ads the screens and the app-open manager ask for.
 */
package com.AlbeNix.stickergoogledrive.config;

import android.app.Activity;
import android.app.Application;

import com.AlbeNix.stickergoogledrive.function.AppOpenAdManager;
import com.applovin.sdk.AppLovinSdk;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.unity3d.ads.UnityAds;

import ads.init.AdMobInitListener;
import ads.init.AdsInitLogger;
import ads.init.AppLovinInitListener;
import ads.init.AudienceNetworkInitListener;
import ads.init.UnityInitListener;
import app.component.registry.ComponentFactoryImpl;

/**
 * The application: sets up Fresco, the ad SDKs, the remote config and the app-open ads, and holds
 * the ad settings every screen reads.
 */
public class StickerApplication extends Application {
    /** "admob", "startapp", "applovin" or "unity"; any other value shows no ads. */
    public static String adNetwork = "admob";
    public static boolean unityXAdmob = false;
    public static boolean unityAdMobFallback = false;
    public static boolean adBidding = false;
    public static boolean debugMode = false;
    public static String admobOpenAdId = "admob-app-open";
    public static String admobNativeId = "admob-native";
    public static String adMobBannerId = "admob-banner";
    public static String adMobInterstitialId = "admob-interstitial";
    public static String appLovinBannerId = "applovin-banner";
    public static String appLovinMrecId = "applovin-mrec";
    public static String appLovinInterstitialId = "applovin-interstitial";
    public static String applovinNativeId = "applovin-native";
    public static String appLovinOpenAdId = "applovin-app-open";
    public static String unityGameId = "unity-game";
    public static String startAppId = "startapp-app";
    /** 0 lets the splash screen derive the count from the number of packs. */
    public static int nativeAdCount = 0;
    public static int adMobClickCount = 0;
    public static int adMobClickLimit = 3;
    public static int interstitialCounter = 0;
    public static int interstitialInterval = 2;
    public static long bannerDelay = 1000;
    /** An app-open ad or interstitial is on screen. */
    public static boolean adsActive = false;
    /**
     * Set true in onCreate right after remoteConfig is assigned.
     */
    public static boolean configLoaded = false;
    public static FirebaseRemoteConfig remoteConfig;
    public static AppOpenAdManager appOpenAdManager;
    public Activity currentActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        // Fresco's Java memory, transcoder and decoders, without its native libraries.
        ImagePipelineConfig frescoConfig = ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
                .experiment().setNativeCodeDisabled(true)
                .build();
        // The null leaves Fresco's drawee defaults, and false keeps native code off, matching
        // setNativeCodeDisabled above; this has to run before any Fresco view is inflated.
        Fresco.initialize(this, frescoConfig, null, false);

        // Every SDK below is started whatever adNetwork holds; adNetwork only picks which one the
        // screens load ads from. AdMob gets two initialize calls, one per listener.
        MobileAds.initialize(this, new AdMobInitListener(this));
        MobileAds.initialize(this, new AdsInitLogger(this));
        AudienceNetworkAds.buildInitSettings(this).withInitListener(new AudienceNetworkInitListener(this)).initialize();
        // The mediation provider is set before initializeSdk, the order the AppLovin SDK expects.
        AppLovinSdk.getInstance(this).setMediationProvider("max");
        AppLovinSdk.initializeSdk(this, new AppLovinInitListener(this));
        // debugMode is passed as Unity's test-mode flag.
        UnityAds.initialize(this, unityGameId, debugMode, new UnityInitListener(this));
        // false turns off StartApp's own return ads.
        StartAppSDK.init(this, startAppId, false);

        remoteConfig = (FirebaseRemoteConfig) ComponentFactoryImpl.REMOTE_CONFIG_REGISTRAR.a(new ComponentContainer(this));
        configLoaded = true;

        // Created last, since its constructor registers lifecycle callbacks and at once loads an
        // ad using adNetwork and the ad IDs above.
        appOpenAdManager = new AppOpenAdManager(this);
    }
}

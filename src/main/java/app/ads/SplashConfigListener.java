/*
 * Feeds the remote config result into the splash startup chain. Two JSON strings are read through
 * StickerApplication.remoteConfig.b: one under "data_apps", and one under the key named by the
 * json_sticker string resource. Their fields are copied into static AdConfig fields. The next step
 * is then either the UMP consent chain starting at ConsentInfoSuccessListener, AppLovin SDK
 * initialization with AppLovinInitListener, or an immediate SplashActivity.proceedWithAds call
 * with tag "1".
 */
package app.ads;

import android.view.View;
import android.widget.Toast;

import com.NoYouFall.chibinoherostc.R;
import com.AlbeNix.stickergoogledrive.activity.SplashActivity;
import com.AlbeNix.stickergoogledrive.config.StickerApplication;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.internal.consent_sdk.zzd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.ump.ConsentRequestParameters;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ads.init.AdConfig;

/**
 * Runs when the remote config fetch completes. It fills AdConfig from the app and sticker JSON,
 * then starts consent or SDK setup for StickerApplication.adNetwork. Every failure leaves an error
 * message on the splash screen with its progress bars hidden.
 */
public class SplashConfigListener implements OnCompleteListener<Boolean> {
    public final SplashActivity activity;

    public SplashConfigListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        if (task.isSuccessful()) {
            try {
                // "data_apps" must be a JSON object holding a url_apps string and an apps array. A
                // missing key or a wrong type throws JSONException and lands in the catch block
                // below.
                JSONObject appsObj = new JSONObject(StickerApplication.remoteConfig.b("data_apps"));
                AdConfig.appsBaseUrl = appsObj.getString("url_apps");
                AdConfig.moreAppsJson = appsObj.getJSONArray("apps");
                // The sticker JSON needs an Ads array and a sticker_packs array. Only the first
                // Ads entry is read, so an empty Ads array also throws JSONException.
                JSONObject responseJson = new JSONObject(StickerApplication.remoteConfig.b(activity.getString(R.string.json_sticker)));
                JSONArray adsJson = responseJson.getJSONArray("Ads");
                AdConfig.stickerPacksJson = responseJson.getJSONArray("sticker_packs");
                JSONObject ads = adsJson.getJSONObject(0);
                // Each of these keys must be present in the first Ads entry; a missing one aborts
                // the whole setup through the catch block.
                AdConfig.privacyPolicyUrl = ads.getString("privacy_police");
                AdConfig.thumbnailBaseUrl = ads.getString("url_thumbnail");
                AdConfig.stickerBaseUrl = ads.getString("url_download");
                AdConfig.showAdsFlag = ads.getString("status_app");
                AdConfig.developerUrl = ads.getString("link_redirect");
                ads.getString("select_main_ads");
                ads.getString("select_backup_ads");
                // Consent is requested for "admob", and for "unity" only when unityXAdmob is set.
                // "applovin" initializes its own SDK, and any other value continues straight on.
                // adNetwork must be non-null.
                if (StickerApplication.adNetwork.equals("admob") || (StickerApplication.adNetwork.equals("unity") && StickerApplication.unityXAdmob)) {
                    ConsentRequestParameters.Builder builder = new ConsentRequestParameters.Builder();
                    builder.a = false;
                    ConsentRequestParameters params = new ConsentRequestParameters(builder);
                    // The consent information object is kept on the activity because
                    // ConsentInfoSuccessListener and ConsentFormLoadSuccessListener read it back
                    // from there.
                    activity.consentInformation = zzd.zza(activity).zzb();
                    // The result arrives in one of these two listeners, which continue the flow
                    // through the form listeners and proceedWithAds with tags "2" to "5".
                    activity.consentInformation.requestConsentInfoUpdate(activity, params, new ConsentInfoSuccessListener(activity), new ConsentInfoFailureListener(activity));
                } else {
                    if (StickerApplication.adNetwork.equals("applovin")) {
                        AppLovinSdk.initializeSdk(activity.getApplicationContext(), new AppLovinInitListener(activity));
                    } else {
                        System.out.println("LOAD IKLAN X XXXX : " + StickerApplication.adNetwork);
                        SplashActivity.proceedWithAds(activity, "1");
                    }
                }
            } catch (JSONException e) {
                // Both failure paths set clearDataOnBack and hide homeButton and both progress
                // bars, leaving only the restart message. This path also shows the exception text
                // in a short toast.
                activity.clearDataOnBack = true;
                e.printStackTrace();
                System.out.println("CONFIGG ERROR : " + e.getMessage());
                activity.loadingText.setText("Loading data error\nPlease restart this app");
                activity.homeButton.setVisibility(View.GONE);
                activity.entryProgressBar.setVisibility(View.GONE);
                activity.progressBar.setVisibility(View.GONE);
                Toast.makeText(activity, "Error loading stickers : " + e.toString(), Toast.LENGTH_SHORT).show();
            }
        } else {
            // Reached when the fetch task itself did not succeed. No JSON is read, and a long
            // toast without details is shown.
            activity.clearDataOnBack = true;
            activity.loadingText.setText("Loading data error\nPlease restart this app");
            activity.homeButton.setVisibility(View.GONE);
            activity.entryProgressBar.setVisibility(View.GONE);
            activity.progressBar.setVisibility(View.GONE);
            Toast.makeText(activity, "Error loading stickers", Toast.LENGTH_LONG).show();
        }
    }
}

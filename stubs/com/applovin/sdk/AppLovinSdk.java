/* Stand-in for AppLovin's AppLovinSdk (the SDK is not served): plain, called members only. */
package com.applovin.sdk;

import android.content.Context;

import standin.StandIns;

/** Initialization answers on the main looper with the consent state StandIns gives. */
public class AppLovinSdk {
    private static final AppLovinSdk INSTANCE = new AppLovinSdk();
    private final AppLovinUserService userService = new AppLovinUserService();
    private String mediationProvider;

    public static void initializeSdk(Context context, SdkInitializationListener listener) {
        AppLovinSdkConfiguration configuration = new AppLovinSdkConfiguration(StandIns.appLovinConsentApplies
                ? AppLovinSdkConfiguration.ConsentDialogState.APPLIES
                : AppLovinSdkConfiguration.ConsentDialogState.DOES_NOT_APPLY);
        StandIns.post(() -> listener.onSdkInitialized(configuration), 0);
    }

    public static AppLovinSdk getInstance(Context context) {
        return INSTANCE;
    }

    public AppLovinUserService getUserService() {
        return userService;
    }

    public void setMediationProvider(String mediationProvider) {
        this.mediationProvider = mediationProvider;
    }

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }
}

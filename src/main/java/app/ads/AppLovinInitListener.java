/*
 * Sends SplashActivity onward once the AppLovin SDK has finished initializing. If the
 * configuration says the consent dialog applies, the dialog is shown and the flow continues only
 * when it is dismissed. In every other case the flow continues at once. Each branch calls
 * SplashActivity.proceedWithAds with its own tag, "6", "7" or "8", after printing a matching trace
 * line.
 */
package app.ads;

import com.AlbeNix.stickergoogledrive.activity.SplashActivity;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinUserService;

public class AppLovinInitListener implements AppLovinSdk.SdkInitializationListener {
    public final SplashActivity activity;

    public AppLovinInitListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
        if (configuration.getConsentDialogState() == AppLovinSdkConfiguration.ConsentDialogState.APPLIES) {
            System.out.println("CEK FIREBASE 4");
            // Show user consent dialog
            AppLovinSdk.getInstance(activity.getApplicationContext()).getUserService().showConsentDialog(activity, new AppLovinUserService.OnConsentDialogDismissListener() {
                @Override
                public void onDismiss() {
                    System.out.println("CEK FIREBASE 5");
                    SplashActivity.proceedWithAds(activity, "6");
                }
            });
        } else if (configuration.getConsentDialogState() == AppLovinSdkConfiguration.ConsentDialogState.DOES_NOT_APPLY) {
            System.out.println("CEK FIREBASE 6");
            SplashActivity.proceedWithAds(activity, "7");
        } else {
            System.out.println("CEK FIREBASE 7");
            SplashActivity.proceedWithAds(activity, "8");
        }
    }
}

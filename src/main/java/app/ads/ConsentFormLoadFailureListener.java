/*
 * Handles a UMP consent form that fails to load. It prints the FormError and continues through
 * SplashActivity.proceedWithAds with tag "5", so a form failure does not stop the splash flow.
 */
package app.ads;

import com.AlbeNix.stickergoogledrive.activity.SplashActivity;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public class ConsentFormLoadFailureListener implements UserMessagingPlatform.OnConsentFormLoadFailureListener {
    public final SplashActivity activity;

    public ConsentFormLoadFailureListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsentFormLoadFailure(FormError formError) {
        System.out.println("LOAD KONSEN FAIL "+formError);
        SplashActivity.proceedWithAds(activity, "5");
    }
}

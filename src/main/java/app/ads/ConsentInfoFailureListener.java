/*
 * Handles a failed UMP consent information update. It prints the FormError and lets SplashActivity
 * continue through proceedWithAds with tag "3", so the failure does not block the splash flow.
 */
package app.ads;

import com.AlbeNix.stickergoogledrive.activity.SplashActivity;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

public class ConsentInfoFailureListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final SplashActivity activity;

    public ConsentInfoFailureListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError error) {
        System.out.println("LOAD KONSEN FAIL 1 "+error);
        SplashActivity.proceedWithAds(activity, "3");
    }
}

/*
 * Handles a UMP consent form that has loaded for SplashActivity and stores the form on the
 * activity. If the consent status is REQUIRED, the form is shown; otherwise the flow continues
 * with tag "4". When the form is dismissed, a new instance of this class and a
 * ConsentFormLoadFailureListener are handed to zzd, so the status check runs again on the next
 * load result.
 */
package app.ads;

import com.AlbeNix.stickergoogledrive.activity.SplashActivity;
import com.google.android.gms.internal.consent_sdk.zzd;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public class ConsentFormLoadSuccessListener implements UserMessagingPlatform.OnConsentFormLoadSuccessListener {
    public final SplashActivity activity;

    public ConsentFormLoadSuccessListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsentFormLoadSuccess(ConsentForm consentForm) {
        System.out.println("LOAD KONSEN "+consentForm);
        activity.consentForm = consentForm;
        if (activity.consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
            consentForm.show(activity, new ConsentForm.OnConsentFormDismissedListener() {
                @Override
                public void onConsentFormDismissed(FormError formError) {
                    zzd.zza(activity).zzc().zza(new ConsentFormLoadSuccessListener(activity), new ConsentFormLoadFailureListener(activity));
                }
            });
        } else {
            SplashActivity.proceedWithAds(activity, "4");
        }
    }
}

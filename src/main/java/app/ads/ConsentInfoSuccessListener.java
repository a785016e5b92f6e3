/*
 * Continues the splash consent flow after the consent information update succeeds. If a consent
 * form is available, ConsentFormLoadSuccessListener and ConsentFormLoadFailureListener are handed
 * to zzd and carry the flow on. If not, the flow continues directly through proceedWithAds with
 * tag "2".
 */
package app.ads;

import com.AlbeNix.stickergoogledrive.activity.SplashActivity;
import com.google.android.gms.internal.consent_sdk.zzd;
import com.google.android.ump.ConsentInformation;

public class ConsentInfoSuccessListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final SplashActivity activity;

    public ConsentInfoSuccessListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        if (activity.consentInformation.isConsentFormAvailable()) {
            System.out.println("LOAD KONSEN TERSEDIA");
            zzd.zza(activity).zzc().zza(new ConsentFormLoadSuccessListener(activity), new ConsentFormLoadFailureListener(activity));
        } else {
            System.out.println("LOAD KONSEN TIDAK TERSEDIA");
            SplashActivity.proceedWithAds(activity, "2");
        }
    }
}

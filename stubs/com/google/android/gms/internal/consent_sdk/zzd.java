/* Stand-in for UMP's internal zzd (the consent SDK is not served): the obfuscated members the callers use. */
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import standin.StandIns;

/**
 * The consent SDK's entry point: zza(context) gives it, zzb() the app's one ConsentInformation,
 * zzc() the form loader.
 */
public class zzd {
    private static final zzd INSTANCE = new zzd();
    private final ConsentInformation information = new ConsentInformation();

    public static zzd zza(Context context) {
        return INSTANCE;
    }

    public ConsentInformation zzb() {
        return information;
    }

    public FormLoader zzc() {
        return new FormLoader(information);
    }

    /** Loads the consent form: available per the last update, else a load failure. */
    public static class FormLoader {
        private final ConsentInformation information;

        FormLoader(ConsentInformation information) {
            this.information = information;
        }

        public void zza(UserMessagingPlatform.OnConsentFormLoadSuccessListener successListener,
                        UserMessagingPlatform.OnConsentFormLoadFailureListener failureListener) {
            StandIns.post(() -> {
                if (information.isConsentFormAvailable()) successListener.onConsentFormLoadSuccess(new ConsentForm(information));
                else failureListener.onConsentFormLoadFailure(new FormError("No consent form available (stand-in)"));
            }, 0);
        }
    }
}

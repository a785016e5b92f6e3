/* Stand-in for UMP's ConsentForm (the consent SDK is not served): plain, called members only. */
package com.google.android.ump;

import android.app.Activity;

import standin.StandIns;

/** A consent form; showing it obtains consent and reports the dismissal on the main looper. */
public class ConsentForm {
    private final ConsentInformation information;

    public ConsentForm(ConsentInformation information) {
        this.information = information;
    }

    public void show(Activity activity, OnConsentFormDismissedListener listener) {
        StandIns.post(() -> {
            information.formDismissed();
            listener.onConsentFormDismissed(null);
        }, 0);
    }

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}

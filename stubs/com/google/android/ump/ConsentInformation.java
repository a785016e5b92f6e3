/* Stand-in for UMP's ConsentInformation (the consent SDK is not served): plain, called members only. */
package com.google.android.ump;

import android.app.Activity;

import standin.StandIns;

/**
 * The consent state; an update reads StandIns (not required and no form unless a test says so),
 * a shown form makes it OBTAINED.
 */
public class ConsentInformation {
    private int consentStatus = ConsentStatus.UNKNOWN;
    private boolean formAvailable;

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                         OnConsentInfoUpdateSuccessListener successListener,
                                         OnConsentInfoUpdateFailureListener failureListener) {
        consentStatus = StandIns.consentRequired ? ConsentStatus.REQUIRED : ConsentStatus.NOT_REQUIRED;
        formAvailable = StandIns.consentFormAvailable;
        StandIns.post(successListener::onConsentInfoUpdateSuccess, 0);
    }

    public int getConsentStatus() {
        return consentStatus;
    }

    public boolean isConsentFormAvailable() {
        return formAvailable;
    }

    void formDismissed() {
        consentStatus = ConsentStatus.OBTAINED;
    }

    public static class ConsentStatus {
        public static final int UNKNOWN = 0;
        public static final int NOT_REQUIRED = 1;
        public static final int REQUIRED = 2;
        public static final int OBTAINED = 3;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }
}

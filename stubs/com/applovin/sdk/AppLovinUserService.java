/* Stand-in for AppLovin's AppLovinUserService (the SDK is not served): plain, called members only. */
package com.applovin.sdk;

import android.app.Activity;

import standin.StandIns;

/** The consent dialog: reported dismissed on the main looper. */
public class AppLovinUserService {
    public void showConsentDialog(Activity activity, OnConsentDialogDismissListener listener) {
        StandIns.post(listener::onDismiss, 0);
    }

    public interface OnConsentDialogDismissListener {
        void onDismiss();
    }
}

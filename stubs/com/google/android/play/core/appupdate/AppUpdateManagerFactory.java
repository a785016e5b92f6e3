/* Stand-in for Play Core's AppUpdateManagerFactory (the library is not served): a = create. */
package com.google.android.play.core.appupdate;

import android.content.Context;

public class AppUpdateManagerFactory {
    public static AppUpdateManager a(Context context) {
        return new AppUpdateManager();
    }
}

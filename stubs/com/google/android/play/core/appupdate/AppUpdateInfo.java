/* Stand-in for Play Core's AppUpdateInfo (the library is not served): the obfuscated field callers use. */
package com.google.android.play.core.appupdate;

public class AppUpdateInfo {
    /** Install status (11 = downloaded). */
    public int d;

    public AppUpdateInfo(int installStatus) {
        d = installStatus;
    }
}

/* Stand-in for Play Core's AppUpdateManager (the library is not served): the obfuscated members callers use. */
package com.google.android.play.core.appupdate;

import com.google.android.play.core.tasks.Task;

import standin.StandIns;

/** b = getAppUpdateInfo (the install status StandIns gives, 0 = no update), a = completeUpdate. */
public class AppUpdateManager {
    public Task<AppUpdateInfo> b() {
        return Task.of(new AppUpdateInfo(StandIns.updateInstallStatus));
    }

    public Task<Void> a() {
        return Task.of(null);
    }
}

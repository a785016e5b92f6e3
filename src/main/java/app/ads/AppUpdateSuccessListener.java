/*
 * When the Play Core app-update info arrives, shows MainActivity's update snackbar if the info's d
 * field equals 11. Any other value leaves the screen unchanged.
 */
package app.ads;

import com.AlbeNix.stickergoogledrive.activity.MainActivity;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.tasks.OnSuccessListener;

public class AppUpdateSuccessListener implements OnSuccessListener<AppUpdateInfo> {
    public final MainActivity activity;

    public AppUpdateSuccessListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AppUpdateInfo appUpdateInfo) {
        if (appUpdateInfo.d == 11) MainActivity.showUpdateSnackbar(activity);
    }
}

/*
 * Receives a Play Core task failure and returns without acting on the exception.
 */
package app.ads;

import com.AlbeNix.stickergoogledrive.activity.MainActivity;
import com.google.android.play.core.tasks.OnFailureListener;

public class AppUpdateFailureListener implements OnFailureListener {
    public AppUpdateFailureListener(MainActivity activity) {

    }

    @Override
    public void onFailure(Exception e) {

    }
}

/*
 * A click listener for MainActivity that calls a() on the activity's appUpdateManager each time
 * the attached view is tapped.
 */
package app.ads;

import android.view.View;

import com.AlbeNix.stickergoogledrive.activity.MainActivity;

public class MainClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.appUpdateManager.a();
    }
}

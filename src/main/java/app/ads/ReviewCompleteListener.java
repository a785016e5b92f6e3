/*
 * Handles the completed review-info task. If task.i() holds, the listener stores task.g() on the
 * activity as reviewInfo and passes the activity and that info to reviewManager.a. The failure and
 * completion listeners chained on the returned task take no action, so the result of that call is
 * ignored.
 */
package app.ads;

import com.AlbeNix.stickergoogledrive.activity.MainActivity;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.OnFailureListener;
import com.google.android.play.core.tasks.Task;

public class ReviewCompleteListener implements OnCompleteListener<ReviewInfo> {
    public final MainActivity activity;

    public ReviewCompleteListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<ReviewInfo> task) {
        if (task.i()) {
            activity.reviewInfo = task.g();
            activity.reviewManager.a(activity, activity.reviewInfo).b(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {

                }
            }).a(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {

                }
            });
        }
    }
}

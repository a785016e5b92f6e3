package session;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * One tracked view. The view is held weakly so the static registry does not keep its window alive.
 */
public class TrackedSession {
    public final WeakReference<View> viewRef;

    public TrackedSession(View view) {
        this.viewRef = new WeakReference<>(view);
    }

    public View getTrackedView() {
        return this.viewRef.get();
    }
}

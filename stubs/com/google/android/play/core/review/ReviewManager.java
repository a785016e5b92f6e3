/* Stand-in for Play Core's ReviewManager (the library is not served): the obfuscated members callers use. */
package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.play.core.tasks.Task;

/** b = requestReviewFlow, a = launchReviewFlow; both succeed. */
public class ReviewManager {
    public Task<ReviewInfo> b() {
        return Task.of(new ReviewInfo());
    }

    public Task<Void> a(Activity activity, ReviewInfo reviewInfo) {
        return Task.of(null);
    }
}

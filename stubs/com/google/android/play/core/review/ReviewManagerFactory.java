/* Stand-in for Play Core's ReviewManagerFactory (the library is not served): a = create. */
package com.google.android.play.core.review;

import android.content.Context;

public class ReviewManagerFactory {
    public static ReviewManager a(Context context) {
        return new ReviewManager();
    }
}

/* Stand-in for Play Core's ReviewInfo (the library is not served): the token a review flow takes. */
package com.google.android.play.core.review;

public class ReviewInfo {
}

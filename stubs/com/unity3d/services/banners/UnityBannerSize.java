/* Stand-in for Unity Ads' UnityBannerSize (the SDK is not served): plain, called members only. */
package com.unity3d.services.banners;

import android.content.Context;

/** A banner size in dp. */
public class UnityBannerSize {
    final int width;
    final int height;

    public UnityBannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** The standard 320 x 50 banner. */
    public static UnityBannerSize getDynamicSize(Context context) {
        return new UnityBannerSize(320, 50);
    }
}

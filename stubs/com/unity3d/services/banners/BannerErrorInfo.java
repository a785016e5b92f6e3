/* Stand-in for Unity Ads' BannerErrorInfo (the SDK is not served): plain, called members only. */
package com.unity3d.services.banners;

public class BannerErrorInfo {
    public final String errorMessage;

    public BannerErrorInfo(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}

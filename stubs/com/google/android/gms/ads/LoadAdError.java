/* Stand-in for Google Mobile Ads' LoadAdError (the SDK is not served): plain, called members only. */
package com.google.android.gms.ads;

/** A failed load; a failed load has no response info. */
public class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }

    public ResponseInfo getResponseInfo() {
        return null;
    }
}

/* Stand-in for AppLovin MAX's MaxAdFormat (the SDK is not served): the formats called. */
package com.applovin.mediation;

/** A view ad format and its height in dp. */
public enum MaxAdFormat {
    BANNER(50), MREC(250);

    public final int heightDp;

    MaxAdFormat(int heightDp) {
        this.heightDp = heightDp;
    }
}

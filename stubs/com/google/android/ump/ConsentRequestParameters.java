/* Stand-in for UMP's ConsentRequestParameters (the consent SDK is not served): plain, called members only. */
package com.google.android.ump;

/** Request parameters; builder.a is the under-age-of-consent tag. */
public class ConsentRequestParameters {
    public ConsentRequestParameters(Builder builder) {
    }

    public static class Builder {
        public boolean a;
    }
}

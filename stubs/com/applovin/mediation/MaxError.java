/* Stand-in for AppLovin MAX's MaxError (the SDK is not served): plain, called members only. */
package com.applovin.mediation;

public class MaxError {
    private final String message;

    public MaxError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}

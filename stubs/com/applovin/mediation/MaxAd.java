/* Stand-in for AppLovin MAX's MaxAd (the SDK is not served): plain, a loaded ad handed to listeners. */
package com.applovin.mediation;

public class MaxAd {
}

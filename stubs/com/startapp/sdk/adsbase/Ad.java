/* Stand-in for StartApp's Ad (the SDK is not served): the ad type its listeners receive. */
package com.startapp.sdk.adsbase;

public class Ad {
}

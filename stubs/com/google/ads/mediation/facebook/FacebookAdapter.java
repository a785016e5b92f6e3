/* Stand-in for the AdMob Facebook mediation adapter class (not served): only named as the extras' key. */
package com.google.ads.mediation.facebook;

public class FacebookAdapter {
}

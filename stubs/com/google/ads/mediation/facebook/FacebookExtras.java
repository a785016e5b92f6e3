/* Stand-in for the AdMob Facebook mediation FacebookExtras (not served): the obfuscated field callers use. */
package com.google.ads.mediation.facebook;

public class FacebookExtras {
    /** The native-banner flag. */
    public static boolean a;
}

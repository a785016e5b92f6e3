/* Stand-in for Google Mobile Ads' InitializationStatus (the SDK is not served): plain, called members only. */
package com.google.android.gms.ads.initialization;

import java.util.HashMap;
import java.util.Map;

/** The status after initialization: one adapter, the SDK itself, ready at once. */
public class InitializationStatus {
    public Map<String, AdapterStatus> getAdapterStatusMap() {
        Map<String, AdapterStatus> map = new HashMap<>();
        map.put("com.google.android.gms.ads.MobileAds", new AdapterStatus("Ready (stand-in)", 0));
        return map;
    }
}

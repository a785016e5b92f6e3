/* Stand-in for Firebase's transport factory (the SDK is not served): plain, holds the Context transports would send from. */
package com.google.firebase.datatransport;

import android.content.Context;

/**
 * The data transport component: the Context that transports are made for.
 */
public class TransportFactory {
    public final Context context;

    public TransportFactory(Context context) {
        this.context = context;
    }
}

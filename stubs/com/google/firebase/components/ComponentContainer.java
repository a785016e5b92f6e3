/* Stand-in for Firebase's ComponentContainer (the SDK is not served): what a component factory is given, the app Context. */
package com.google.firebase.components;

import android.content.Context;

/**
 * Hands a component factory the application Context.
 */
public class ComponentContainer {
    public final Context context;

    public ComponentContainer(Context context) {
        this.context = context;
    }
}

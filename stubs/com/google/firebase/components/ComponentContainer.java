/* Stand-in for Firebase's ComponentContainer (the SDK is not served): what a component factory is given, the app Context and the registered library versions. */
package com.google.firebase.components;

import android.content.Context;

import java.util.LinkedHashMap;

/**
 * Hands a component factory the application Context and the library versions registered with it
 * (name to version, in registration order).
 */
public class ComponentContainer {
    public final Context context;
    public final LinkedHashMap<String, String> libraryVersions = new LinkedHashMap<>();

    public ComponentContainer(Context context) {
        this.context = context;
    }
}

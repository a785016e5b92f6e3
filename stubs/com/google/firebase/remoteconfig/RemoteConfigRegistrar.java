/* Stand-in for Firebase's RemoteConfigRegistrar (the SDK is not served): creates the remote config for the server the app's manifest names. */
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.google.firebase.components.ComponentContainer;

/**
 * Registrar of the remote config component. The server URL is the application's manifest
 * meta-data "firebase_remote_config_url".
 */
public class RemoteConfigRegistrar {
    public static final String URL_META_DATA = "firebase_remote_config_url";

    public static FirebaseRemoteConfig a(ComponentContainer container) {
        Context context = container.context;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            String url = info.metaData == null ? null : info.metaData.getString(URL_META_DATA);
            return new FirebaseRemoteConfig(url);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}

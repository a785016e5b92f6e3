/* Stand-in for Firebase's TransportRegistrar (the SDK is not served): plain, called members only. */
package com.google.firebase.datatransport;

import com.google.firebase.components.ComponentContainer;

/**
 * Registrar of the data transport component.
 */
public class TransportRegistrar {

    public static TransportFactory a(ComponentContainer container) {
        return new TransportFactory(container.context);
    }
}

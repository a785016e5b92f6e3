/* Stand-in for Firebase's DefaultUserAgentPublisher (the SDK is not served): plain, called members only. */
package com.google.firebase.platforminfo;

import com.google.firebase.components.ComponentContainer;

/**
 * The user-agent publisher component.
 */
public class DefaultUserAgentPublisher {

    public static DefaultUserAgentPublisher b(ComponentContainer container) {
        return new DefaultUserAgentPublisher();
    }
}

/* Stand-in for Firebase's DefaultUserAgentPublisher (the SDK is not served): plain, builds the user agent from the container's library versions. */
package com.google.firebase.platforminfo;

import com.google.firebase.components.ComponentContainer;

import java.util.Map;

/**
 * Publishes a user-agent string of the registered libraries: "name/version" entries joined by
 * spaces.
 */
public class DefaultUserAgentPublisher {
    public final Map<String, String> libraryVersions;

    public DefaultUserAgentPublisher(Map<String, String> libraryVersions) {
        this.libraryVersions = libraryVersions;
    }

    public static DefaultUserAgentPublisher b(ComponentContainer container) {
        return new DefaultUserAgentPublisher(container.libraryVersions);
    }

    public String getUserAgent() {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : this.libraryVersions.entrySet()) {
            if (builder.length() > 0) {
                builder.append(' ');
            }
            builder.append(entry.getKey()).append('/').append(entry.getValue());
        }
        return builder.toString();
    }
}

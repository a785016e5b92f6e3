/* Stand-in for Firebase's ComponentFactory (the SDK is not served): plain, called members only. */
package com.google.firebase.components;

/**
 * Creates one component from what the container provides.
 */
public interface ComponentFactory {
    Object a(ComponentContainer container);
}

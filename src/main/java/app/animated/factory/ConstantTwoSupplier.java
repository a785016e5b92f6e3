/*
 * Supplier whose get always returns the Integer 2 and ignores the factory given to its
 * constructor.
 */
package app.animated.factory;

import com.facebook.fresco.animation.factory.AnimatedFactoryV2Impl;

import com.facebook.common.internal.Supplier;

public class ConstantTwoSupplier implements Supplier {
    public ConstantTwoSupplier(AnimatedFactoryV2Impl impl) {}

    @Override
    public Object get() {
        return 2;
    }
}

/*
 * Supplier whose get always returns the Integer 3 and ignores the factory given to its
 * constructor.
 */
package app.animated.factory;

import com.facebook.fresco.animation.factory.AnimatedFactoryV2Impl;

import com.facebook.common.internal.Supplier;

public class ConstantThreeSupplier implements Supplier {
    public ConstantThreeSupplier(AnimatedFactoryV2Impl impl) {}

    @Override
    public Object get() {
        return 3;
    }
}

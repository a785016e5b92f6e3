package app.animated.factory;

import com.facebook.fresco.animation.factory.AnimatedFactoryV2Impl;

import supply.ValueSupplier;

/**
 * Always supplies 2. The constructor argument is ignored.
 */
public class ConstantTwoSupplier implements ValueSupplier {
    public ConstantTwoSupplier(AnimatedFactoryV2Impl impl) {}

    @Override
    public Object get() {
        return 2;
    }
}

package app.animated.factory;

import com.facebook.fresco.animation.factory.AnimatedFactoryV2Impl;

import supply.ValueSupplier;

/**
 * Always supplies 3. The constructor argument is ignored.
 */
public class ConstantThreeSupplier implements ValueSupplier {
    public ConstantThreeSupplier(AnimatedFactoryV2Impl impl) {}

    @Override
    public Object get() {
        return 3;
    }
}

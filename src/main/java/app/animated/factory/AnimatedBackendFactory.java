/*
 * Creates the frame backend for an animated image by wrapping the animation result and render
 * bounds in an AnimatedImageRenderer. The AnimationHelper it passes is stored in the wrapped
 * factory's g field, so backends built through the same factory reuse one instance.
 */
package app.animated.factory;

import android.graphics.Rect;

import app.animation.AnimatedImageRenderer;
import animation.BackendProvider;
import animimage.AnimationResult;
import animimage.FrameBackend;
import animutil.AnimationHelper;

import com.facebook.fresco.animation.factory.AnimatedFactoryV2Impl;

public class AnimatedBackendFactory implements BackendProvider {
    public final AnimatedFactoryV2Impl animatedFactory;

    public AnimatedBackendFactory(AnimatedFactoryV2Impl animatedFactoryImpl) {
        this.animatedFactory = animatedFactoryImpl;
    }

    @Override
    public FrameBackend createBackend(final AnimationResult animationInformation, final Rect renderBounds) {
        // the helper is created lazily and shared through the factory
        if (this.animatedFactory.g == null) {
            this.animatedFactory.g = new AnimationHelper();
        }
        // Result and bounds go through unchanged.
        return new AnimatedImageRenderer(this.animatedFactory.g, animationInformation, renderBounds, this.animatedFactory.d);
    }
}

/*
 * Builds a frame backend the same way as AnimatedBackendFactory: the animation result and bounds
 * are wrapped in an AnimatedImageRenderer together with one AnimationHelper that is kept in the
 * wrapped factory's g field and reused by every later call.
 */
package app.animated.factory;

import android.graphics.Rect;

import app.animation.AnimatedImageRenderer;
import animation.BackendProvider;
import animimage.AnimationResult;
import animimage.FrameBackend;
import animutil.AnimationHelper;

import com.facebook.fresco.animation.factory.AnimatedFactoryV2Impl;

public class CachedAnimatedBackendFactory  implements BackendProvider{

    public final AnimatedFactoryV2Impl animatedFactory;

    public CachedAnimatedBackendFactory(AnimatedFactoryV2Impl animatedFactory) {
        this.animatedFactory = animatedFactory;
    }

    @Override
    public FrameBackend createBackend(final AnimationResult animationInformation, final Rect
            renderBounds) {
        // the helper is created lazily and shared through the factory
        if (animatedFactory.g == null) {
            animatedFactory.g = new AnimationHelper();
        }
        // The factory's d field is passed along as read.
        return new AnimatedImageRenderer(animatedFactory.g, animationInformation, renderBounds, animatedFactory.d);
    }
}

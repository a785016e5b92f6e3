/*
 * Turns a decoded animated image into a drawable by assembling a chain of frame-rendering objects.
 * createDrawable reads the animation result under the image's lock and gets a frame backend sized
 * to the animation from the backend provider. It then picks a frame cache strategy and adds a
 * frame preparer only when preparation is enabled. These feed a FrameAnimationBackend, which is
 * wrapped in an InactivityCheckBackend on the scheduled executor and then in an
 * AnimatedFrameDrawable.
 */
package app.animated.factory;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import app.animation.AnimatedFrameCache;
import animation.BackendProvider;
import animated.AnimatedImage;
import animimage.AnimationResult;
import animimage.FrameBackend;
import memory.MemoryCache;
import cachekey.CacheKeyProvider;
import delegate.InactivityCheckBackend;
import diagnostics.AnimationDiagnostics;
import drawablefactory.ImageDrawableFactory;
import drawables.AnimatedFrameDrawable;
import framecache.FrameCacheKey;
import framecache.LastFrameCache;
import framecache.NoFrameCache;
import framecache.SharedFrameCache;
import frames.FrameAnimationBackend;
import frames.FrameCacheStrategy;
import image.DecodedAnimatedImage;
import image.DecodedImage;
import key.ImageKey;
import pool.BitmapPoolProvider;
import prepare.FixedCountPreparationStrategy;
import prepare.FramePreparer;
import render.BackendFrameRenderer;
import com.facebook.common.internal.Supplier;

import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

public class AnimatedDrawableFactoryImpl implements ImageDrawableFactory {
  public final BackendProvider backendFactory;
  public final Supplier<Boolean> frameCacheEnabledSupplier;
  /**
   * Read on each createDrawable call; a value above zero turns on frame preparation.
   */
  public final Supplier<Integer> framesToPrepareSupplier;
  public final CacheKeyProvider cacheKeyFactory;
  /**
   * Read on each createDrawable call: 1 and 2 build a shared frame cache, 3 selects
   * LastFrameCache, and any other value selects NoFrameCache.
   */
  public final Supplier<Integer> cachingStrategySupplier;
  public final BitmapPoolProvider bitmapPool;
  /**
   * Backing store for every AnimatedFrameCache built by createFrameCache.
   */
  public final MemoryCache<ImageKey, DecodedImage> imageCache;
  /**
   * Handed only to the inactivity check wrapper.
   */
  public final ScheduledExecutorService scheduledExecutor;
  /**
   * Handed only to the FramePreparer, so it goes unused when preparation is off.
   */
  public final ExecutorService executor;

  public AnimatedDrawableFactoryImpl(
      BackendProvider backendFactory,
      ScheduledExecutorService scheduledExecutorService,
      ExecutorService executorService,
      BitmapPoolProvider bitmapPool,
      CacheKeyProvider cacheKeyFactory,
      MemoryCache<ImageKey, DecodedImage> imageCache,
      Supplier<Integer> cachingStrategySupplier,
      Supplier<Integer> framesToPrepareSupplier,
      Supplier<Boolean> frameCacheEnabledSupplier) {
    this.backendFactory = backendFactory;
    scheduledExecutor = scheduledExecutorService;
    executor = executorService;
    this.bitmapPool = bitmapPool;
    this.cacheKeyFactory = cacheKeyFactory;
    this.imageCache = imageCache;
    this.cachingStrategySupplier = cachingStrategySupplier;
    this.framesToPrepareSupplier = framesToPrepareSupplier;
    this.frameCacheEnabledSupplier = frameCacheEnabledSupplier;
  }

  @Override
  public boolean supportsImage(DecodedImage image) {
    // createDrawable casts without checking, so it should only get images that pass this test.
    return image instanceof DecodedAnimatedImage;
  }

  @Override
  public Drawable createDrawable(DecodedImage image) {

    DecodedAnimatedImage animatedImage = (DecodedAnimatedImage) image;
    AnimatedImage previewImage;
    // The preview image only supplies the bitmap config below. When there is no animation result
    // it stays null.
    synchronized (animatedImage) {
      AnimationResult result = animatedImage.animationResult;
      if (result == null) {
        previewImage = null;
      } else {
        previewImage = result.image;
      }
    }
    AnimationResult animationInformation;
    // The result is read again under the lock; if it is null, requireNonNull throws
    // NullPointerException before any backend is built.
    synchronized (animatedImage) {
      animationInformation = animatedImage.animationResult;
    }
    Objects.requireNonNull(animationInformation);

    Bitmap.Config bitmapConfig =
        (previewImage != null ? previewImage.getBitmapConfig() : null);

    AnimatedImage animation = animationInformation.image;
    // Frames cover the animation's full size from the origin, e.g. a 320 by 240 animation gives
    // Rect(0, 0, 320, 240).
    Rect
        renderBounds =
        new Rect(
            0,
            0,
            animation.getWidth(),
            animation.getHeight());

    FrameBackend
        animationBackend =
        backendFactory.createBackend(animationInformation, renderBounds);

    FrameCacheStrategy renderStrategy;
    // The Integer is unboxed, so a null from the supplier throws NullPointerException.
    switch (cachingStrategySupplier.get()) {
      // Cases 1 and 2 each build a new AnimatedFrameCache for this result and differ only in the
      // flag passed to SharedFrameCache.
      case 1:
        AnimatedFrameCache frameCache = createFrameCache(animationInformation);
        renderStrategy = new SharedFrameCache(frameCache, true);
        break;
      case 2:
        frameCache = createFrameCache(animationInformation);
        renderStrategy = new SharedFrameCache(frameCache, false);
        break;
      case 3:
        renderStrategy = new LastFrameCache();
        break;
      default:
        renderStrategy = new NoFrameCache();
        break;
    }

    // The renderer and FrameAnimationBackend below receive the same strategy instance.
    final BackendFrameRenderer frameRenderer =
        new BackendFrameRenderer(renderStrategy, animationBackend);

    int framesToPrepare = framesToPrepareSupplier.get();
    FramePreparer framePreparer;
    FixedCountPreparationStrategy preparationStrategy;
    // E.g. a supplier value of 3 gives FixedCountPreparationStrategy(3); 0 or less leaves both
    // preparer and strategy null, and FrameAnimationBackend receives those nulls.
    if (framesToPrepare > 0) {
      preparationStrategy = new FixedCountPreparationStrategy(framesToPrepare);
      // Prepared frames use the preview's bitmap config, falling back to ARGB_8888 when there is
      // no preview image.
      framePreparer =
          new FramePreparer(
              cacheKeyFactory,
              frameRenderer,
              (bitmapConfig == null ? Bitmap.Config.ARGB_8888 : bitmapConfig),
              executor);
    } else {
      framePreparer = null;
      preparationStrategy = null;
    }

    AnimationDiagnostics animatedDrawableDiagnostics = new AnimationDiagnostics(animationBackend);

    final FrameAnimationBackend animatedDrawableBackend =
        new FrameAnimationBackend(
            cacheKeyFactory,
            renderStrategy,
            animatedDrawableDiagnostics,
            frameRenderer,
            preparationStrategy,
            framePreparer);

    // The same FrameAnimationBackend fills both of the first two constructor arguments.
    final InactivityCheckBackend inactivityCheckBackend =
        new InactivityCheckBackend<>(
            animatedDrawableBackend,
            animatedDrawableBackend,
            bitmapPool,
            scheduledExecutor);

    return new AnimatedFrameDrawable(inactivityCheckBackend);
  }

  /**
   * The key is made from the result's hashCode and Boolean.FALSE; each call builds a new cache
   * object over the shared imageCache.
   */
  public final AnimatedFrameCache createFrameCache(AnimationResult animationInformation) {
    FrameCacheKey frameCacheKey =
        new FrameCacheKey(animationInformation.hashCode(), Boolean.FALSE);
    return new AnimatedFrameCache(frameCacheKey, imageCache);
  }
}

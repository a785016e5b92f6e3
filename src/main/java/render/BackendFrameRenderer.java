package render;

import android.graphics.Bitmap;

import animimage.FrameBackend;

import app.animation.AnimatedImageRenderer;
import app.animation.FrameComposer;
import frames.FrameCacheStrategy;
import references.CloseableRef;

/**
 * Composes whole frames of an animation through FrameComposer, starting from the frames the cache
 * strategy holds.
 */
public class BackendFrameRenderer {
    public final FrameCacheStrategy strategy;
    public final FrameBackend backend;
    public final FrameComposer composer;

    public BackendFrameRenderer(final FrameCacheStrategy strategy, FrameBackend backend) {
        this.strategy = strategy;
        this.backend = backend;
        this.composer = new FrameComposer(backend, new FrameComposer.FrameCache() {
            @Override
            public void putFrame(int frameNumber, Bitmap bitmap) {
                // Frames composed on the way to another one are not kept.
            }

            @Override
            public CloseableRef<Bitmap> getFrame(int frameNumber) {
                return strategy.getCachedFrame(frameNumber);
            }
        });
    }

    public int getWidth() {
        return ((AnimatedImageRenderer) backend).bounds.width();
    }

    public int getHeight() {
        return ((AnimatedImageRenderer) backend).bounds.height();
    }

    /** Composes the frame into the bitmap, which is getWidth() x getHeight(). */
    public void renderFrame(int frameNumber, Bitmap bitmap) {
        composer.renderFrame(frameNumber, bitmap);
    }
}

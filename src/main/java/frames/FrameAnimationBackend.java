package frames;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import cachekey.CacheKeyProvider;
import delegate.InactivityCheckBackend;
import diagnostics.AnimationDiagnostics;
import prepare.FixedCountPreparationStrategy;
import prepare.FramePreparer;
import references.CloseableRef;
import render.BackendFrameRenderer;

/**
 * Draws frames of an animation: from the cache strategy when it has the frame, else composed by
 * the renderer and handed to the strategy; then asks for the next frames to be prepared (when
 * there is a preparer). When inactive it lets the strategy's frames go.
 */
public class FrameAnimationBackend implements InactivityCheckBackend.InactivityListener {
    public final CacheKeyProvider cacheKeyProvider;
    public final FrameCacheStrategy strategy;
    public final AnimationDiagnostics diagnostics;
    public final BackendFrameRenderer renderer;
    public final FixedCountPreparationStrategy preparationStrategy;
    public final FramePreparer preparer;

    public FrameAnimationBackend(
            CacheKeyProvider cacheKeyProvider,
            FrameCacheStrategy strategy,
            AnimationDiagnostics diagnostics,
            BackendFrameRenderer renderer,
            FixedCountPreparationStrategy preparationStrategy,
            FramePreparer preparer) {
        this.cacheKeyProvider = cacheKeyProvider;
        this.strategy = strategy;
        this.diagnostics = diagnostics;
        this.renderer = renderer;
        this.preparationStrategy = preparationStrategy;
        this.preparer = preparer;
    }

    public int getFrameCount() {
        return diagnostics.getFrameCount();
    }

    public int getFrameDurationMs(int frameNumber) {
        return diagnostics.getFrameDurationMs(frameNumber);
    }

    public int getIntrinsicWidth() {
        return renderer.getWidth();
    }

    public int getIntrinsicHeight() {
        return renderer.getHeight();
    }

    /** Draws the frame into the parent's bounds (at its own size when they are empty). */
    public void drawFrame(Drawable parent, Canvas canvas, int frameNumber) {
        CloseableRef<Bitmap> frame = strategy.getCachedFrame(frameNumber);
        if (frame == null) {
            Bitmap bitmap = Bitmap.createBitmap(renderer.getWidth(), renderer.getHeight(), Bitmap.Config.ARGB_8888);
            renderer.renderFrame(frameNumber, bitmap);
            strategy.onFrameRendered(frameNumber, bitmap);
            frame = new CloseableRef<>(bitmap, null);
        }
        try {
            Rect bounds = parent.getBounds();
            if (bounds.isEmpty()) {
                canvas.drawBitmap(frame.get(), 0, 0, null);
            } else {
                canvas.drawBitmap(frame.get(), null, bounds, null);
            }
        } finally {
            frame.close();
        }
        if (preparationStrategy != null) {
            preparationStrategy.prepareFrames(preparer, strategy, getFrameCount(), frameNumber);
        }
    }

    @Override
    public void onInactive() {
        strategy.clear();
    }
}

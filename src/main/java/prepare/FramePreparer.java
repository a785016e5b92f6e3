/*
 * Schedules frame composition on the executor. prepareFrame checks the strategy and records the
 * frame in pendingFrames, and the task then renders into a new bitmap and hands it to
 * onFramePrepared. pendingFrames has its own lock because callers and executor threads share it.
 */
package prepare;

import android.graphics.Bitmap;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;

import cachekey.CacheKeyProvider;
import frames.FrameCacheStrategy;
import render.BackendFrameRenderer;

/**
 * Composes frames ahead of being drawn on the executor and hands them to the cache strategy; a
 * frame already cached or already on its way is not prepared again.
 */
public class FramePreparer {
    public final CacheKeyProvider cacheKeyProvider;
    public final BackendFrameRenderer renderer;
    public final Bitmap.Config bitmapConfig;
    public final ExecutorService executor;
    public final Set<Integer> pendingFrames = new HashSet<>();

    public FramePreparer(
            CacheKeyProvider cacheKeyProvider,
            BackendFrameRenderer renderer,
            Bitmap.Config bitmapConfig,
            ExecutorService executor) {
        this.cacheKeyProvider = cacheKeyProvider;
        this.renderer = renderer;
        this.bitmapConfig = bitmapConfig;
        this.executor = executor;
    }

    public void prepareFrame(final FrameCacheStrategy strategy, final int frameNumber) {
        // The check runs here and again in the task, since the frame may be drawn and cached in
        // between.
        if (strategy.contains(frameNumber)) {
            return;
        }
        synchronized (pendingFrames) {
            // add returns false when the frame is already pending, so a duplicate request queues
            // no second task.
            if (!pendingFrames.add(frameNumber)) {
                return;
            }
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!strategy.contains(frameNumber)) {
                        Bitmap bitmap = Bitmap.createBitmap(renderer.getWidth(), renderer.getHeight(), bitmapConfig);
                        renderer.renderFrame(frameNumber, bitmap);
                        strategy.onFramePrepared(frameNumber, bitmap);
                    }
                } finally {
                    // Removal happens in finally so that a failing render does not leave the frame
                    // marked pending, which would block any later preparation of it.
                    synchronized (pendingFrames) {
                        pendingFrames.remove(frameNumber);
                    }
                }
            }
        });
    }
}

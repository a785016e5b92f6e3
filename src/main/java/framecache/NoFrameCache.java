/*
 * Answers every lookup with null or false and ignores every frame handed in, so each draw composes
 * its frame again.
 */
package framecache;

import android.graphics.Bitmap;

import frames.FrameCacheStrategy;
import references.CloseableRef;

/**
 * Keeps no frames, so every frame is composed when drawn.
 */
public class NoFrameCache implements FrameCacheStrategy {
    @Override
    public CloseableRef<Bitmap> getCachedFrame(int frameNumber) {
        return null;
    }

    @Override
    public boolean contains(int frameNumber) {
        // Because this is false, FramePreparer's contains checks never skip a frame.
        return false;
    }

    @Override
    public void onFrameRendered(int frameNumber, Bitmap bitmap) {}

    @Override
    public void onFramePrepared(int frameNumber, Bitmap bitmap) {}

    @Override
    public void clear() {}
}

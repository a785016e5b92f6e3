/*
 * Holds one bitmap and its frame number; onFrameRendered replaces both and clear() resets them.
 * Every method but onFramePrepared locks on the instance, so the pair is always read and written
 * together.
 */
package framecache;

import android.graphics.Bitmap;

import frames.FrameCacheStrategy;
import references.CloseableRef;

/**
 * Keeps only the last frame drawn (prepared frames are not kept).
 */
public class LastFrameCache implements FrameCacheStrategy {
    public int lastFrameNumber = -1;
    public Bitmap lastFrame;

    @Override
    public synchronized CloseableRef<Bitmap> getCachedFrame(int frameNumber) {
        // The returned reference has no release action, so closing it leaves lastFrame in place.
        return contains(frameNumber) ? new CloseableRef<>(lastFrame, null) : null;
    }

    @Override
    public synchronized boolean contains(int frameNumber) {
        return lastFrame != null && frameNumber == lastFrameNumber;
    }

    @Override
    public synchronized void onFrameRendered(int frameNumber, Bitmap bitmap) {
        lastFrameNumber = frameNumber;
        lastFrame = bitmap;
    }

    @Override
    public void onFramePrepared(int frameNumber, Bitmap bitmap) {}

    @Override
    public synchronized void clear() {
        lastFrameNumber = -1;
        lastFrame = null;
    }
}

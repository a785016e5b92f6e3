package frames;

import android.graphics.Bitmap;

import references.CloseableRef;

/**
 * Which composed frames of an animation are kept, and where; frames handed in are not changed
 * afterwards.
 */
public interface FrameCacheStrategy {
    /** The composed frame, or null; the caller closes it. */
    CloseableRef<Bitmap> getCachedFrame(int frameNumber);

    boolean contains(int frameNumber);

    /** A frame composed to be drawn now. */
    void onFrameRendered(int frameNumber, Bitmap bitmap);

    /** A frame composed ahead of being drawn. */
    void onFramePrepared(int frameNumber, Bitmap bitmap);

    /** Lets go of every frame held. */
    void clear();
}

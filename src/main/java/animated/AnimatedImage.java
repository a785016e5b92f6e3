package animated;

import android.graphics.Bitmap;

/**
 * An animated image as its decoder hands it out: size, frames, their placement and durations.
 */
public interface AnimatedImage {
    int getWidth();

    int getHeight();

    int getFrameCount();

    /** A fresh array of the frame durations in ms; the caller may change it. */
    int[] getFrameDurations();

    FrameInfo getFrameInfo(int frameNumber);

    /** A new frame each call; the caller releases it when drawn. */
    ImageFrame getFrame(int frameNumber);

    /** Whether frames can be rendered at a size other than their own. */
    boolean supportsScaling();

    Bitmap.Config getBitmapConfig();
}

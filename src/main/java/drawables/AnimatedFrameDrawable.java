package drawables;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import delegate.InactivityCheckBackend;

/**
 * Plays an animation, looping: each draw shows the frame due by the frame durations since the
 * first draw, and schedules the redraw for when the next frame is due.
 */
public class AnimatedFrameDrawable extends Drawable implements Runnable {
    public final InactivityCheckBackend<?> backend;
    public long startTimeMs = -1;

    public AnimatedFrameDrawable(InactivityCheckBackend<?> backend) {
        this.backend = backend;
    }

    @Override
    public void draw(Canvas canvas) {
        long now = SystemClock.uptimeMillis();
        if (startTimeMs < 0) {
            startTimeMs = now;
        }
        int frameCount = backend.getFrameCount();
        long loopMs = 0;
        for (int i = 0; i < frameCount; i++) {
            loopMs += backend.getFrameDurationMs(i);
        }
        long timeInLoop = (now - startTimeMs) % loopMs;
        int frameNumber = 0;
        long frameEndMs = backend.getFrameDurationMs(0);
        while (timeInLoop >= frameEndMs) {
            frameNumber++;
            frameEndMs += backend.getFrameDurationMs(frameNumber);
        }
        backend.drawFrame(this, canvas, frameNumber);
        scheduleSelf(this, now + frameEndMs - timeInLoop);
    }

    @Override
    public void run() {
        invalidateSelf();
    }

    @Override
    public int getIntrinsicWidth() {
        return backend.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return backend.getIntrinsicHeight();
    }

    /** Frames are drawn as they are; alpha is not applied. */
    @Override
    public void setAlpha(int alpha) {}

    /** Frames are drawn as they are; color filters are not applied. */
    @Override
    public void setColorFilter(ColorFilter colorFilter) {}

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}

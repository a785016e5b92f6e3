/*
 * Draws single frames of an AnimatedImage onto a Canvas for FrameComposer, which reads bounds,
 * frameInfos and imageInfo directly. The constructor fixes up the frame durations, clips the
 * bounds to the image and copies each frame's FrameInfo. renderFrame chooses a scaled or unscaled
 * path based on supportsScaling. Both paths decode into one shared reusableBitmap under
 * synchronized(this) and then draw it onto the canvas.
 */
package app.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import androidx.annotation.Nullable;

import animimage.FrameBackend;
import animated.AnimatedImage;
import animimage.AnimationResult;
import animated.FrameInfo;
import animated.ImageFrame;

import com.facebook.animated.webp.WebPFrame;

import animutil.AnimationHelper;

public class AnimatedImageRenderer implements FrameBackend {

    /**
     * Durations below this are replaced in the array from getFrameDurations: 0 ms or 10 ms becomes
     * 100 ms, while 11 ms is kept.
     */
    private static final int MIN_FRAME_DURATION_MS = 11;
    private static final int FALLBACK_FRAME_DURATION_MS = 100;

    public final int[] frameDurations;
    public final AnimatedImage animation;
    public final Rect bounds;
    public final boolean scaleToFit;
    public final FrameInfo[] frameInfos;
    public final AnimationHelper animationHelper;

    public final AnimationResult imageInfo;

    /**
     * Shared across calls and frames, and created, recycled and erased only while holding this
     * object's lock.
     */
    public Bitmap reusableBitmap;
    public final Rect srcRect = new Rect();
    public final Rect dstRect = new Rect();

    public AnimatedImageRenderer(
            AnimationHelper animationHelper,
            AnimationResult imageInfo,
            @Nullable Rect bounds,
            boolean scaleToFit) {
        this.animationHelper = animationHelper;
        this.imageInfo = imageInfo;
        this.animation = imageInfo.image;
        this.frameDurations = this.animation.getFrameDurations();
        for (int i = 0; i < frameDurations.length; i++) {
            if (frameDurations[i] < MIN_FRAME_DURATION_MS) {
                frameDurations[i] = FALLBACK_FRAME_DURATION_MS;
            }
        }
        this.bounds = computeBounds(this.animation, bounds);
        this.scaleToFit = scaleToFit;

        this.frameInfos = new FrameInfo[this.animation.getFrameCount()];
        for (int i = 0; i < this.animation.getFrameCount(); i++) {
            this.frameInfos[i] = this.animation.getFrameInfo(i);
        }
    }

    /**
     * Without bounds the image's own size is used. Otherwise each side is the smaller of the two,
     * so bounds of 300x100 on a 200x200 image give 200x100, always starting at 0,0.
     */
    public static Rect computeBounds(AnimatedImage img, @Nullable Rect bounds) {
        return bounds == null ?
                new Rect(0, 0, img.getWidth(), img.getHeight()) :
                new Rect(0, 0, Math.min(bounds.width(), img.getWidth()), Math.min(bounds.height(), img.getHeight()));
    }

    public int getFrameCount() {
        return animation.getFrameCount();
    }

    /**
     * Keeps the current bitmap when it is at least width by height, and otherwise recycles it and
     * creates a new ARGB_8888 bitmap. For example, a 100x100 bitmap serves a 50x50 request
     * unchanged but is replaced for a 120x80 request. The result may be larger than requested and
     * is always erased to transparent.
     */
    public final Bitmap ensureBitmap(int width, int height) {
        synchronized (this) {
            if (this.reusableBitmap != null) {
                if (this.reusableBitmap.getWidth() < width || this.reusableBitmap.getHeight() < height) {
                    synchronized (this) {
                        if (this.reusableBitmap != null) {
                            this.reusableBitmap.recycle();
                            this.reusableBitmap = null;
                        }
                    }
                }
            }
            if (this.reusableBitmap == null) {
                this.reusableBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            }
            this.reusableBitmap.eraseColor(Color.TRANSPARENT);
            return this.reusableBitmap;
        }
    }

    /**
     * The finally block calls a() on the frame even if drawing throws.
     */
    public void renderFrame(int frameNumber, Canvas canvas) {
        ImageFrame frame = animation.getFrame(frameNumber);
        try {
            if (animation.supportsScaling()) {
                drawFrameScaled(canvas, frame);
            } else {
                drawFrameIntoBitmap(canvas, frame);
            }
        } finally {
            ((WebPFrame) frame).a();
        }
    }

    public final void drawFrameIntoBitmap(Canvas canvas, ImageFrame frame) {
        int width, height, xOffset, yOffset;
        // Each ratio divides a value from the frame by the smaller of that value and the canvas
        // side, so it is at least 1. For example, 200 against a 100-wide canvas gives 2, and 50
        // gives 1. The larger ratio is kept, so the frame only shrinks.
        if (scaleToFit) {
            final float scale = Math.max((float) ((WebPFrame) frame).c() / Math.min(
                            ((WebPFrame) frame).c(),
                            canvas.getWidth()),
                    (float) ((WebPFrame) frame).b() / Math.min(((WebPFrame) frame).b(),
                            canvas.getHeight()));
            width = (int) (((WebPFrame) frame).c() / scale);
            height = (int) (((WebPFrame) frame).b() / scale);
            xOffset = (int) (((WebPFrame) frame).d() / scale);
            yOffset = (int) (((WebPFrame) frame).e() / scale);
        } else {
            width = ((WebPFrame) frame).c();
            height = ((WebPFrame) frame).b();
            xOffset = ((WebPFrame) frame).d();
            yOffset = ((WebPFrame) frame).e();
        }

        synchronized (this) {
            reusableBitmap = ensureBitmap(width, height);
            ((WebPFrame) frame).g(width, height, reusableBitmap);
            // save and restore undo the translate, leaving the canvas unchanged for the next frame
            // drawn on it.
            canvas.save();
            canvas.translate(xOffset, yOffset);
            canvas.drawBitmap(reusableBitmap, 0, 0, null);
            canvas.restore();
        }
    }

    public final void drawFrameScaled(Canvas canvas, ImageFrame frame) {
        // With bounds of 100x100 on a 200x200 image the factor is 0.5, so a frame value of 80
        // becomes 40. Sizes are rounded and offsets are truncated.
        double scaleX = (double) bounds.width() / (double) animation.getWidth();
        double scaleY = (double) bounds.height() / (double) animation.getHeight();

        int scaledWidth = (int) Math.round(((WebPFrame) frame).c() * scaleX);
        int scaledHeight = (int) Math.round(((WebPFrame) frame).b() * scaleY);
        int xOffset = (int) (((WebPFrame) frame).d() * scaleX);
        int yOffset = (int) (((WebPFrame) frame).e() * scaleY);
        synchronized (this) {
            int width = bounds.width();
            int height = bounds.height();
            ensureBitmap(width, height);

            if (reusableBitmap != null) {
                ((WebPFrame) frame).g(scaledWidth,scaledHeight,reusableBitmap);
            }

            // Source and destination both span the full bounds size, and the destination is
            // shifted by the scaled offsets.
            srcRect.set(0, 0, width, height);
            dstRect.set(xOffset, yOffset, xOffset + width, yOffset + height);

            if (reusableBitmap != null) {
                canvas.drawBitmap(reusableBitmap, srcRect, dstRect, null);
            }
        }
    }
}

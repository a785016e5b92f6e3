/*
 * Builds the complete picture of one animation frame in a caller's bitmap, since each frame has
 * its own offset and size and is drawn over earlier ones. renderFrame finds the latest earlier
 * point it can start from, using FrameCache entries where present. It then replays and caches the
 * frames in between, draws the target frame and applies any transformation. The backend must be an
 * AnimatedImageRenderer, because every access casts to it.
 */
package app.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import animimage.FrameBackend;
import animimage.AnimationResult;
import animated.FrameInfo;

import enumsupport.EnumOrdinals;

import references.CloseableRef;

public class FrameComposer {

    public final FrameBackend backend;

    /**
     * Transparent colour with SRC mode replaces pixels instead of blending with them, which is how
     * fillRect clears an area.
     */
    public final Paint paint;
    public final FrameCache frameCache;

    public FrameComposer(FrameBackend backend, FrameCache frameCache) {
        this.backend = backend;
        this.frameCache = frameCache;

        this.paint = new Paint();
        this.paint.setColor(Color.TRANSPARENT);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
    }

    public final void fillRect(Canvas canvas, FrameInfo frameInfo) {
        int xOffset = frameInfo.xOffset;
        int yOffset = frameInfo.yOffset;
        canvas.drawRect(xOffset, yOffset, xOffset + frameInfo.width, yOffset + frameInfo.height, paint);
    }

    /**
     * A frame is full when it starts at 0,0 and exactly matches the renderer's bounds.
     */
    public final boolean isFullFrame(FrameInfo frameInfo) {
        return frameInfo.xOffset == 0 && frameInfo.yOffset == 0 &&
                frameInfo.width == ((AnimatedImageRenderer) backend).bounds.width() &&
                frameInfo.height == ((AnimatedImageRenderer) backend).bounds.height();
    }

    /**
     * Frame 0 can always start a composition. A later frame can start one when it is full with
     * blendMode 2, or when the frame before it is full with disposalMode 2. For example, frame 3
     * after a full frame 2 with disposalMode 2 starts directly at 3.
     */
    public final boolean canSkipPreviousFrames(int frameNumber) {
        if (frameNumber == 0) {
            return true;
        }

        final FrameInfo nextFrame = ((AnimatedImageRenderer) backend).frameInfos[frameNumber];
        final FrameInfo prevFrame = ((AnimatedImageRenderer) backend).frameInfos[frameNumber - 1];

        return (nextFrame.blendMode == 2 && isFullFrame(nextFrame)) ||
                (prevFrame.disposalMode == 2 && isFullFrame(prevFrame));

    }

    public void renderFrame(int frameNumber, Bitmap bitmap) {
        Canvas canvas = new Canvas(bitmap);
        // Clears the whole bitmap so nothing from an earlier call shows through.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.SRC);

        int startFrame;
        if (canSkipPreviousFrames(frameNumber)) {
            startFrame = frameNumber;
        } else {
            // Stays 0 when the walk back finds no usable point, so the replay then begins at the
            // first frame.
            startFrame = 0;
            // Walk back to the nearest frame the composition can start from
            for (int i = frameNumber - 1; i >= 0; i--) {
                int frameNeeded;
                // disposalMode 1 gives 1. Mode 2 gives 2 for a full frame and 1 otherwise. Mode 3
                // gives 3, and anything else gives 4. The result then goes through
                // EnumOrdinals.ordinal.
                switch (((AnimatedImageRenderer) backend).frameInfos[i].disposalMode) {
                    case 1:
                        frameNeeded = 1;
                        break;
                    case 2:
                        if (isFullFrame(((AnimatedImageRenderer) backend).frameInfos[i])) {
                            frameNeeded = 2;
                        } else {
                            frameNeeded = 1;
                        }
                        break;
                    case 3:
                        frameNeeded = 3;
                        break;
                    default:
                        frameNeeded = 4;
                        break;
                }

                switch (EnumOrdinals.ordinal(frameNeeded)) {
                    // A cached frame i becomes the base, with its area cleared when its
                    // disposalMode is 2, and the replay starts after it. With no cache entry, i
                    // itself can start the replay if canSkipPreviousFrames allows it; otherwise
                    // the walk goes on.
                    case 0:
                        final FrameInfo frameInfo = ((AnimatedImageRenderer) backend).frameInfos[i];
                        final CloseableRef<Bitmap> cachedFrame = frameCache.getFrame(i);
                        if (cachedFrame != null) {
                            try {
                                canvas.drawBitmap(cachedFrame.get(), 0f, 0f, null);
                                if (frameInfo.disposalMode == 2) {
                                    fillRect(canvas, frameInfo);
                                }
                                startFrame = i + 1;
                            } finally {
                                cachedFrame.close();
                            }
                        } else if (canSkipPreviousFrames(i)) {
                            startFrame = i;
                        } else {
                            continue;
                        }
                        break;
                    case 1:
                        startFrame = i + 1;
                        break;
                    case 3:
                        startFrame = i;
                        break;
                    // Any other ordinal keeps walking back toward frame 0.
                    default:
                        continue;
                }

                break;
            }
        }

        for (int i = startFrame; i < frameNumber; i++) {
            FrameInfo frameInfo = ((AnimatedImageRenderer) backend).frameInfos[i];
            final int disposalMode = frameInfo.disposalMode;
            // Frames with disposalMode 3 are left out of the replay entirely.
            if (disposalMode == 3) {
                continue;
            }
            if (frameInfo.blendMode == 2) {
                fillRect(canvas, frameInfo);
            }
            ((AnimatedImageRenderer) backend).renderFrame(i, canvas);
            // The bitmap is cached after the frame is drawn but before its disposal clear.
            frameCache.putFrame(i, bitmap);
            if (disposalMode == 2) {
                fillRect(canvas, frameInfo);
            }
        }

        FrameInfo frameInfo = ((AnimatedImageRenderer) backend).frameInfos[frameNumber];
        if (frameInfo.blendMode == 2) {
            fillRect(canvas, frameInfo);
        }
        ((AnimatedImageRenderer) backend).renderFrame(frameNumber, canvas);

        AnimationResult animationResult = ((AnimatedImageRenderer) backend).imageInfo;
        if (animationResult != null && animationResult.transformation != null) {
            animationResult.transformation.transform(bitmap);
        }
    }

    public interface FrameCache {
         /**
          * putFrame receives the bitmap that is still being composed. getFrame returns null for a
          * frame that is not cached, and renderFrame closes any reference it gets back.
          */
         void putFrame(int frameNumber, Bitmap bitmap);
         CloseableRef<Bitmap> getFrame(int frameNumber);
    }
}

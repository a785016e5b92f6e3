/* Stand-in for Fresco's WebPFrame (its served build is native code and lacks the called members): plain, called members only; the frame's image is handed in by the caller, as Fresco's decoder would. */
package com.facebook.animated.webp;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import animated.ImageFrame;

public class WebPFrame implements ImageFrame {
    public Bitmap image;
    public final int xOffset;
    public final int yOffset;

    public WebPFrame(Bitmap image, int xOffset, int yOffset) {
        this.image = image;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
    }

    /** Releases the frame. */
    public void a() {
        image = null;
    }

    /** Height. */
    public int b() {
        return image.getHeight();
    }

    /** Width. */
    public int c() {
        return image.getWidth();
    }

    /** X offset in the animation. */
    public int d() {
        return xOffset;
    }

    /** Y offset in the animation. */
    public int e() {
        return yOffset;
    }

    /** Renders the frame into the target's top-left width x height. */
    public void g(int width, int height, Bitmap target) {
        new Canvas(target).drawBitmap(image, null, new Rect(0, 0, width, height), null);
    }
}

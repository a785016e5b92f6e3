package image;

import android.graphics.Bitmap;

/**
 * An image as the memory cache holds it: a still image (such as one animation frame) carries its
 * bitmap; an animated one is a DecodedAnimatedImage.
 */
public class DecodedImage {
    public final Bitmap bitmap;

    public DecodedImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}

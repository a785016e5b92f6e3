package drawablefactory;

import android.graphics.drawable.Drawable;

import image.DecodedImage;

/**
 * Makes drawables for the decoded images it supports.
 */
public interface ImageDrawableFactory {
    boolean supportsImage(DecodedImage image);

    Drawable createDrawable(DecodedImage image);
}

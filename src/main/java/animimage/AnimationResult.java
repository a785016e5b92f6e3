package animimage;

import animated.AnimatedImage;

import com.facebook.imagepipeline.transformation.BitmapTransformation;

/**
 * A decoded animated image with the transformation applied to every composed frame (may be null).
 */
public class AnimationResult {
    public final AnimatedImage image;
    public final BitmapTransformation transformation;

    public AnimationResult(AnimatedImage image, BitmapTransformation transformation) {
        this.image = image;
        this.transformation = transformation;
    }
}

package image;

import animimage.AnimationResult;

/**
 * A decoded animated image; readers lock on it to read its animation result.
 */
public class DecodedAnimatedImage extends DecodedImage {
    public AnimationResult animationResult;

    public DecodedAnimatedImage(AnimationResult animationResult) {
        super(null);
        this.animationResult = animationResult;
    }
}

package animation;

import android.graphics.Rect;

import animimage.AnimationResult;
import animimage.FrameBackend;

/**
 * Makes the frame backend for an animated image rendered within the given bounds.
 */
public interface BackendProvider {
    FrameBackend createBackend(AnimationResult animationResult, Rect renderBounds);
}

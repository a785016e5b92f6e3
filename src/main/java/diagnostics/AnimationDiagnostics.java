package diagnostics;

import animimage.FrameBackend;

import app.animation.AnimatedImageRenderer;

/**
 * Reads an animation's frame count and frame durations (as the renderer fixed them) from its
 * frame backend.
 */
public class AnimationDiagnostics {
    public final FrameBackend backend;

    public AnimationDiagnostics(FrameBackend backend) {
        this.backend = backend;
    }

    public int getFrameCount() {
        return backend.getFrameCount();
    }

    public int getFrameDurationMs(int frameNumber) {
        return ((AnimatedImageRenderer) backend).frameDurations[frameNumber];
    }
}

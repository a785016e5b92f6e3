package animimage;

/**
 * Renders the frames of one animated image (AnimatedImageRenderer).
 */
public interface FrameBackend {
    int getFrameCount();
}

package animated;

/**
 * Where a frame sits in the image and how it is composed: blend mode 1 draws over the previous
 * frame, 2 clears its area first; disposal mode 1 keeps it, 2 clears its area afterwards, 3 goes
 * back to what was there before it.
 */
public class FrameInfo {
    public final int xOffset;
    public final int yOffset;
    public final int width;
    public final int height;
    public final int blendMode;
    public final int disposalMode;

    public FrameInfo(int xOffset, int yOffset, int width, int height, int blendMode, int disposalMode) {
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        this.width = width;
        this.height = height;
        this.blendMode = blendMode;
        this.disposalMode = disposalMode;
    }
}

package prepare;

import frames.FrameCacheStrategy;

/**
 * Prepares a fixed number of the frames that follow the one drawn (wrapping at the end).
 */
public class FixedCountPreparationStrategy {
    public final int framesToPrepare;

    public FixedCountPreparationStrategy(int framesToPrepare) {
        this.framesToPrepare = framesToPrepare;
    }

    public void prepareFrames(FramePreparer preparer, FrameCacheStrategy strategy, int frameCount, int drawnFrame) {
        for (int i = 1; i <= framesToPrepare && i < frameCount; i++) {
            preparer.prepareFrame(strategy, (drawnFrame + i) % frameCount);
        }
    }
}

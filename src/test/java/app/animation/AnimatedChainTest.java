/*
 * Builds an animated drawable through the factory from a hand-made three-frame 4x4 animation and
 * checks the composed pixels on every draw. `setUp` defines the frames; `drawable` wires the
 * factory with a cache strategy supplier, a prepare-ahead count and a memory cache; `assertPlays`
 * draws two loops, advancing the main looper by each frame's duration. A second test inspects the
 * shared frame cache's keys while frames are drawn, released, read back and prepared.
 */
package app.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import animated.AnimatedImage;
import animated.FrameInfo;
import animated.ImageFrame;
import animimage.AnimationResult;
import app.animated.factory.AnimatedBackendFactory;
import app.animated.factory.AnimatedDrawableFactoryImpl;
import app.animated.factory.ConstantThreeSupplier;
import app.animated.factory.ConstantTwoSupplier;
import com.facebook.animated.webp.WebPFrame;
import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.executors.HandlerExecutorServiceImpl;
import com.facebook.common.internal.Supplier;
import com.facebook.fresco.animation.factory.AnimatedFactoryV2Impl;
import drawables.AnimatedFrameDrawable;
import framecache.FrameCacheKey;
import framecache.SharedFrameCache;
import image.DecodedAnimatedImage;
import image.DecodedImage;
import key.ImageKey;
import memory.MemoryCache;
import references.CloseableRef;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AnimatedChainTest {
    private static final int RED = Color.RED;
    private static final int GREEN = Color.GREEN;
    private static final int HALF_BLUE = 0x800000FF;
    /** Pixels checked: (0,0), (1,1), (2,2), (3,3), (3,0). */
    private static final int[][] POINTS = {{0, 0}, {1, 1}, {2, 2}, {3, 3}, {3, 0}};
    /**
     * One row per frame and one column per entry of POINTS. For example, point (3,0) stays red in
     * every frame because neither 2x2 frame covers it.
     */
    private static final int[][] EXPECTED = {
            {RED, RED, RED, RED, RED},
            // green drawn over red at offset (2,2)
            {RED, RED, GREEN, GREEN, RED},
            // green's area disposed to background; half blue replaces (does not blend with) red
            {HALF_BLUE, HALF_BLUE, 0, 0, RED},
    };

    private AnimationResult result;

    private static Bitmap solid(int size, int color) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    @Before
    public void setUp() {
        // 4x4: red full frame (no blend, keep), green 2x2 at (2,2) (blend, dispose to background),
        // half-transparent blue 2x2 at (0,0) (no blend, keep).
        final Bitmap[] images = {solid(4, RED), solid(2, GREEN), solid(2, HALF_BLUE)};
        final FrameInfo[] infos = {
                new FrameInfo(0, 0, 4, 4, 2, 1),
                new FrameInfo(2, 2, 2, 2, 1, 2),
                new FrameInfo(0, 0, 2, 2, 2, 1)};
        // The second constructor argument is null; only the animated image matters to these tests.
        result = new AnimationResult(new AnimatedImage() {
            public int getWidth() { return 4; }
            public int getHeight() { return 4; }
            public int getFrameCount() { return 3; }
            // 0 ms becomes 100 ms
            public int[] getFrameDurations() { return new int[] {100, 50, 0}; }
            public FrameInfo getFrameInfo(int i) { return infos[i]; }
            // Each frame bitmap is wrapped together with its own offset, so frames 1 and 2 are 2x2
            // patches placed inside the 4x4 canvas.
            public ImageFrame getFrame(int i) { return new WebPFrame(images[i], infos[i].xOffset, infos[i].yOffset); }
            public boolean supportsScaling() { return false; }
            public Bitmap.Config getBitmapConfig() { return Bitmap.Config.ARGB_8888; }
        }, null);
    }

    private AnimatedFrameDrawable drawable(Supplier type, int prepareAhead, MemoryCache<ImageKey, DecodedImage> memory) {
        // The handler executor posts to the main looper, so work sent through it runs only when
        // the test idles that looper. `CallerThreadExecutor` runs work at once on the calling
        // thread.
        AnimatedDrawableFactoryImpl factory = new AnimatedDrawableFactoryImpl(
                new AnimatedBackendFactory(new AnimatedFactoryV2Impl(false)),
                new HandlerExecutorServiceImpl(new Handler(Looper.getMainLooper())),
                CallerThreadExecutor.getInstance(), null, null, memory,
                type, () -> prepareAhead, () -> true);
        AnimatedFrameDrawable drawable = (AnimatedFrameDrawable) factory.createDrawable(new DecodedAnimatedImage(result));
        // Bounds equal to the 4x4 image make one frame pixel map to one canvas pixel, so POINTS
        // can be read directly.
        drawable.setBounds(0, 0, 4, 4);
        return drawable;
    }

    /** Draws two loops, moving the clock by the frame durations, and checks each composed frame. */
    private void assertPlays(AnimatedFrameDrawable drawable) {
        // Advancing the looper by exactly the current frame's duration moves the drawable to the
        // next frame before the next draw. Six draws cover two loops, and `n % 3` picks both the
        // expected row and the step.
        int[] durations = {100, 50, 100};
        for (int n = 0; n < 6; n++) {
            // A fresh transparent target each time, so any pixel not drawn by the drawable reads
            // 0.
            Bitmap target = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
            drawable.draw(new Canvas(target));
            for (int p = 0; p < POINTS.length; p++) {
                assertEquals("draw " + n + " point " + p, EXPECTED[n % 3][p], target.getPixel(POINTS[p][0], POINTS[p][1]));
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(durations[n % 3]));
        }
    }

    @Test
    public void playsComposedFramesWithEachCacheStrategy() {
        // Each drawable gets its own 16-entry memory cache, so no strategy can reuse frames cached
        // by another.
        assertPlays(drawable(() -> 1, 2, new MemoryCache<>(16)));          // shared, held
        assertPlays(drawable(new ConstantTwoSupplier(null), 0, new MemoryCache<>(16)));   // shared
        assertPlays(drawable(new ConstantThreeSupplier(null), 2, new MemoryCache<>(16))); // last frame
        assertPlays(drawable(() -> 0, 0, new MemoryCache<>(16)));          // no cache
    }

    @Test
    public void frameCacheKeysFollowFramesInUse() {
        MemoryCache<ImageKey, DecodedImage> memory = new MemoryCache<>(16);
        AnimatedFrameDrawable holding = drawable(() -> 1, 0, memory);
        assertPlays(holding);
        // The cast holds only for supplier value 1, whose strategy the test reaches through the
        // drawable's nested backends.
        AnimatedFrameCache frames = ((SharedFrameCache) holding.backend.backend.strategy).frameCache;
        // The cache key is expected to be built from the animation result's hash. Frame keys pair
        // it with frame indexes 0, 1 and 2.
        ImageKey key = new FrameCacheKey(result.hashCode(), false);
        List<ImageKey> all = Arrays.<ImageKey>asList(
                new AnimatedFrameCache.CacheKey(key, 0),
                new AnimatedFrameCache.CacheKey(key, 1),
                new AnimatedFrameCache.CacheKey(key, 2));
        assertEquals(key, frames.key);
        // After two loops, all three frames are held, in frame order.
        assertEquals(all, new ArrayList<>(frames.keys));

        // no draw for a while: the frames are let go but stay in the shared memory cache
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Three seconds without a draw leaves no frame key held.
        assertTrue(frames.keys.isEmpty());
        // Reading a frame back from memory holds its key again until the returned reference is
        // closed.
        CloseableRef<DecodedImage> frame1 = memory.get(all.get(1));
        assertEquals(all.subList(1, 2), new ArrayList<>(frames.keys));
        // Pixel (3,3) is green because the cached frame 1 is the composed image, with green drawn
        // over red.
        assertEquals(GREEN, frame1.get().bitmap.getPixel(3, 3));
        frame1.close();
        assertTrue(frames.keys.isEmpty());

        // strategy 2 puts frames (drawn and prepared) in the cache without holding them
        MemoryCache<ImageKey, DecodedImage> other = new MemoryCache<>(16);
        // Prepare-ahead of 2 with one draw puts frames into the memory cache. The key list stays
        // empty, so this strategy does not hold them.
        AnimatedFrameDrawable letting = drawable(new ConstantTwoSupplier(null), 2, other);
        letting.draw(new Canvas(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
        assertTrue(((SharedFrameCache) letting.backend.backend.strategy).frameCache.keys.isEmpty());
        assertTrue(other.contains(all.get(0)) && other.contains(all.get(2)));
    }
}

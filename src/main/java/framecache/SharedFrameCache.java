package framecache;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

import app.animation.AnimatedFrameCache;
import frames.FrameCacheStrategy;
import image.DecodedImage;
import references.CloseableRef;

/**
 * Keeps frames in the memory cache behind an AnimatedFrameCache, under its key and the frame
 * number, so every drawable of the image shares them. With holdFrames, the frames this cache puts
 * there stay in use (the memory cache cannot drop them) until clear(); without, they are let go
 * at once and the memory cache may drop them.
 */
public class SharedFrameCache implements FrameCacheStrategy {
    public final AnimatedFrameCache frameCache;
    public final boolean holdFrames;
    public final Map<Integer, CloseableRef<DecodedImage>> heldFrames = new HashMap<>();

    public SharedFrameCache(AnimatedFrameCache frameCache, boolean holdFrames) {
        this.frameCache = frameCache;
        this.holdFrames = holdFrames;
    }

    private AnimatedFrameCache.CacheKey keyFor(int frameNumber) {
        return new AnimatedFrameCache.CacheKey(frameCache.key, frameNumber);
    }

    @Override
    public CloseableRef<Bitmap> getCachedFrame(int frameNumber) {
        final CloseableRef<DecodedImage> ref = frameCache.cache.get(keyFor(frameNumber));
        if (ref == null) {
            return null;
        }
        return new CloseableRef<>(ref.get().bitmap, new Runnable() {
            @Override
            public void run() {
                ref.close();
            }
        });
    }

    @Override
    public boolean contains(int frameNumber) {
        return frameCache.cache.contains(keyFor(frameNumber));
    }

    @Override
    public void onFrameRendered(int frameNumber, Bitmap bitmap) {
        put(frameNumber, bitmap);
    }

    @Override
    public void onFramePrepared(int frameNumber, Bitmap bitmap) {
        put(frameNumber, bitmap);
    }

    private synchronized void put(int frameNumber, Bitmap bitmap) {
        CloseableRef<DecodedImage> ref =
                frameCache.cache.cache(keyFor(frameNumber), new DecodedImage(bitmap), frameCache.listener);
        CloseableRef<DecodedImage> previous = holdFrames ? heldFrames.put(frameNumber, ref) : ref;
        if (previous != null) {
            previous.close();
        }
    }

    @Override
    public synchronized void clear() {
        for (CloseableRef<DecodedImage> ref : heldFrames.values()) {
            ref.close();
        }
        heldFrames.clear();
    }
}

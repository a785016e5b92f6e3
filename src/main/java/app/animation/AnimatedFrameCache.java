/*
 * Pairs a base image key with a MemoryCache of decoded images and keeps an ordered set of keys
 * that the cache reports as in use. The observer built in the constructor updates that set
 * whenever the cache reports a change in an entry's state, locking on this object. CacheKey builds
 * a key for each frame from the base key and a frame index.
 */
package app.animation;

import java.util.LinkedHashSet;

import image.DecodedImage;
import key.ImageKey;
import memory.MemoryCache;
import com.facebook.common.internal.Objects;

public class AnimatedFrameCache {
    public final ImageKey key;
    public final MemoryCache<ImageKey, DecodedImage> cache;
    /**
     * Insertion-ordered, and changed only inside the observer while holding the AnimatedFrameCache
     * lock, so readers should lock on the same object.
     */
    public final LinkedHashSet<ImageKey> keys;
    public final MemoryCache.EntryObserver<ImageKey> listener;

    public AnimatedFrameCache(ImageKey key, MemoryCache<ImageKey, DecodedImage> cache) {
        this.key = key;
        this.cache = cache;
        this.keys = new LinkedHashSet<>();
        this.listener = new MemoryCache.EntryObserver<ImageKey>() {
            @Override
            public void onEntryStateChanged(ImageKey imageCacheKey, boolean inUseButHasValue) {
                synchronized (AnimatedFrameCache.this) {
                    // true adds the key and false removes it. Adding a key that is already present
                    // keeps its original place in the order.
                    if (inUseButHasValue) {
                        keys.add(imageCacheKey);
                    } else {
                        keys.remove(imageCacheKey);
                    }
                }
            }
        };
    }

    public static class CacheKey implements ImageKey {

        public final ImageKey cacheKey;
        public final int frameIndex;

        public CacheKey(ImageKey cacheKey, int frameIndex) {
            this.cacheKey = cacheKey;
            this.frameIndex = frameIndex;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }

            if (obj instanceof CacheKey) {
                CacheKey other = (CacheKey) obj;
                // Two keys are equal only when both the frame index and the base key are equal.
                return this.frameIndex == other.frameIndex &&
                        this.cacheKey.equals(other.cacheKey);
            }

            return false;
        }

        @Override
        public boolean isDebugKey() {
            return false;
        }

        @Override
        public String getUriString() {
            return null;
        }

        @Override
        public int hashCode() {
            // Example: a base hash of 5 and frame 2 give 5*1013+2 = 5067, and large hashes wrap
            // around in int arithmetic.
            return this.cacheKey.hashCode() * 1013 + this.frameIndex;
        }

        @Override
        public String toString() {
            Objects.ToStringHelper helper = Objects.toStringHelper(this);
            helper.add("imageCacheKey", this.cacheKey);
            helper.add("frameIndex", this.frameIndex);
            return helper.toString();
        }
    }
}

package framecache;

import key.ImageKey;

/**
 * Memory-cache key of one animated image's frames, made from the image's id; equal ids (and debug
 * flags) give equal keys, so drawables of one image share its frames.
 */
public class FrameCacheKey implements ImageKey {
    public final int imageId;
    public final boolean debug;

    public FrameCacheKey(int imageId, Boolean debug) {
        this.imageId = imageId;
        this.debug = debug;
    }

    @Override
    public boolean isDebugKey() {
        return debug;
    }

    @Override
    public String getUriString() {
        return "anim://" + imageId;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof FrameCacheKey)) {
            return false;
        }
        FrameCacheKey other = (FrameCacheKey) obj;
        return imageId == other.imageId && debug == other.debug;
    }

    @Override
    public int hashCode() {
        return imageId * 31 + (debug ? 1 : 0);
    }

    @Override
    public String toString() {
        return getUriString();
    }
}

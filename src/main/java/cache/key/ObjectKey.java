/*
 * Wraps any non-null object as a Glide cache key: equality and hashing delegate to the wrapped
 * object, and the disk-cache digest is fed the bytes of its toString encoded in Key.CHARSET.
 */
package cache.key;

import java.security.MessageDigest;
import java.util.Objects;

import com.bumptech.glide.load.Key;

public final class ObjectKey implements Key {
    public final Object object;

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(this.object.toString().getBytes(Key.CHARSET));
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ObjectKey) {
			ObjectKey objectKey = (ObjectKey) obj;
            return this.object.equals(objectKey.object);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.object.hashCode();
    }

    @Override
    public String toString() {
        return "ObjectKey{object=" + this.object + '}';
    }
    public ObjectKey(Object obj) {
        // Rejecting null here means equals, hashCode and the digest never dereference a null
        // object.
        Objects.requireNonNull(obj, "Argument must not be null");
        this.object = obj;
    }

}

/*
 * Glide key that adds no bytes to a disk-cache digest, shared through a single static instance.
 */
package cache.key;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

public final class EmptySignature implements Key {
    public static final EmptySignature instance = new EmptySignature();

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {}

    @Override
    public String toString() {
        return "EmptySignature";
    }

}

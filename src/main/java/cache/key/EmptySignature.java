package cache.key;

import java.security.MessageDigest;

import digest.DigestKey;

/**
 * Stateless shared key. It adds no bytes, so any digest it joins stays unchanged.
 */
public final class EmptySignature implements DigestKey {
    public static final EmptySignature instance = new EmptySignature();

    @Override
    public void updateDigest(MessageDigest messageDigest) {}

    @Override
    public String toString() {
        return "EmptySignature";
    }

}

/*
 * Checks cache keys as Glide `Key`s: `ObjectKey` equality and hash follow the wrapped object,
 * while its disk-cache digest follows the object's text; `EmptySignature` contributes nothing to a
 * digest.
 */
package cache.key;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.security.MessageDigest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.bumptech.glide.load.Key;

@RunWith(RobolectricTestRunner.class)
public class KeysTest {

    /**
     * Feeds every key, in order, into one SHA-256 digest, as a combined cache key would.
     */
    private static byte[] digest(Key... keys) throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        for (Key key : keys) {
            key.updateDiskCacheKey(md);
        }
        return md.digest();
    }

    @Test
    public void objectKeyEqualityFollowsObjectAndDigestFollowsText() throws Exception {
        ObjectKey key = new ObjectKey("abc");
        assertEquals(key, new ObjectKey("abc"));
        assertEquals(key.hashCode(), new ObjectKey("abc").hashCode());
        assertNotEquals(key, new ObjectKey("abd"));
        assertNotEquals(key, "abc");
        // The digest equals hashing the UTF-8 bytes of "abc" alone, so the key adds only its text.
        assertArrayEquals(MessageDigest.getInstance("SHA-256").digest("abc".getBytes("UTF-8")), digest(key));
        // unequal objects with equal text digest alike
        StringBuilder text = new StringBuilder("abc");
        // A `StringBuilder` never equals a `String`, so the keys differ even though their text is
        // the same.
        assertNotEquals(key, new ObjectKey(text));
        assertArrayEquals(digest(key), digest(new ObjectKey(text)));
    }

    @Test
    public void emptySignatureAddsNothing() throws Exception {
        ObjectKey key = new ObjectKey("x");
        // Placing the empty signature before and after the key leaves the digest unchanged.
        assertArrayEquals(digest(key), digest(EmptySignature.instance, key, EmptySignature.instance));
    }
}

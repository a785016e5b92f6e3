package digest;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * A cache key that writes its identifying bytes into a digest; text is encoded with CHARSET.
 */
public interface DigestKey {
    Charset CHARSET = Charset.forName("UTF-8");

    void updateDigest(MessageDigest messageDigest);
}

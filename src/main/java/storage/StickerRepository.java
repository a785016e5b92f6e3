package storage;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide key-value store for state shared between screens, such as the details screen's
 * "destroy" mark.
 */
public class StickerRepository {
    public static final Map<String, Object> values = new HashMap<>();

    public static void put(String key, Object value) {
        values.put(key, value);
    }
}

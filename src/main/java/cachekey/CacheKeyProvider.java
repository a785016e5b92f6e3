package cachekey;

/**
 * The cache-key source the animated drawable factory is built with; it is handed to the frame
 * backend and the frame preparer, which call nothing on it.
 */
public interface CacheKeyProvider {
}

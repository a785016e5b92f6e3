package pool;

/**
 * The bitmap pool the animated drawable factory is built with; it is handed to the inactivity
 * check, which calls nothing on it (frames are plain bitmaps the garbage collector frees).
 */
public interface BitmapPoolProvider {
}

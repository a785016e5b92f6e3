package animated;

/**
 * One frame of an animated image as its decoder hands it out; renderers use the decoder's frame
 * type (WebPFrame).
 */
public interface ImageFrame {
}

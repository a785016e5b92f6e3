package animutil;

/**
 * Helper shared by every renderer one factory builds; the renderers call nothing on it.
 */
public class AnimationHelper {
}

package key;

/**
 * Key of an entry in the memory cache; implementations define equals and hashCode.
 */
public interface ImageKey {
    boolean isDebugKey();

    /** The URI the key stands for, or null when it has none. */
    String getUriString();
}

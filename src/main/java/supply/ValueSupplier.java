package supply;

/**
 * Supplies a value, read again on every call.
 */
public interface ValueSupplier<T> {
    T get();
}

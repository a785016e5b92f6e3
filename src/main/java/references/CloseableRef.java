package references;

/**
 * A value its holder must close when done; the first close runs the release action (may be null).
 */
public class CloseableRef<T> {
    public final T value;
    public final Runnable onClose;
    public boolean closed;

    public CloseableRef(T value, Runnable onClose) {
        this.value = value;
        this.onClose = onClose;
    }

    public T get() {
        return value;
    }

    public void close() {
        synchronized (this) {
            if (closed) {
                return;
            }
            closed = true;
        }
        if (onClose != null) {
            onClose.run();
        }
    }
}

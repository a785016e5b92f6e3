package font.callback;

/**
 * Receiver of a font request's result; the result runnables deliver to the font callback it holds.
 */
public interface FontResultCallback {
}

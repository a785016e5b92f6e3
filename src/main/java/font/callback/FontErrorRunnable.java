package font.callback;

import fontcompat.TypefaceLoader;
import fontres.FontResources;

/**
 * Reports a failed font load with its result code. It has the same cast requirement and null
 * handling as the success runnable.
 */
public class FontErrorRunnable implements Runnable {
    public final FontResultCallback callback;
    public final int resultCode;

    @Override
    public void run() {
        FontResources.FontCallback fontCallback = ((TypefaceLoader.CallbackAdapter) this.callback).fontCallback;
        if (fontCallback != null) {
            fontCallback.onFontRetrievalFailed(this.resultCode);
        }
    }
    public FontErrorRunnable(FontResultDispatcher dispatcher, FontResultCallback callback, int resultCode) {
        this.callback = callback;
        this.resultCode = resultCode;
    }

}

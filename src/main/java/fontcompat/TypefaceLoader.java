package fontcompat;

import font.callback.FontResultCallback;
import fontres.FontResources;

/**
 * Typeface loading glue; CallbackAdapter lets a resources font callback receive font request
 * results.
 */
public class TypefaceLoader {

    /**
     * Wraps the font callback that the result runnables deliver to; it may be null.
     */
    public static class CallbackAdapter implements FontResultCallback {
        public final FontResources.FontCallback fontCallback;

        public CallbackAdapter(FontResources.FontCallback fontCallback) {
            this.fontCallback = fontCallback;
        }
    }
}

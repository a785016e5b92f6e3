package fontcompat;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.provider.FontsContractCompat;

/**
 * Typeface loading glue; CallbackAdapter lets a resources font callback receive font request
 * results.
 */
public class TypefaceLoader {

    /**
     * Wraps the font callback that the result runnables deliver to; it may be null.
     */
    public static class CallbackAdapter extends FontsContractCompat.FontRequestCallback {
        public final ResourcesCompat.FontCallback fontCallback;

        public CallbackAdapter(ResourcesCompat.FontCallback fontCallback) {
            this.fontCallback = fontCallback;
        }
    }
}

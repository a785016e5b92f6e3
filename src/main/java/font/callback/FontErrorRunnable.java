/*
 * When run, delivers a font-load failure code to the ResourcesCompat font callback held inside a
 * TypefaceLoader.CallbackAdapter; the dispatcher argument is not kept.
 */
package font.callback;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.provider.FontsContractCompat;

import fontcompat.TypefaceLoader;

public class FontErrorRunnable implements Runnable {
    public final FontsContractCompat.FontRequestCallback callback;
    public final int resultCode;

    @Override
    public void run() {
        // Any other FontRequestCallback type fails this cast with ClassCastException; a null inner
        // callback turns the run into a no-op.
        ResourcesCompat.FontCallback fontCallback = ((TypefaceLoader.CallbackAdapter) this.callback).fontCallback;
        if (fontCallback != null) {
            fontCallback.onFontRetrievalFailed(this.resultCode);
        }
    }
    public FontErrorRunnable(FontResultDispatcher dispatcher, FontsContractCompat.FontRequestCallback callback, int resultCode) {
        this.callback = callback;
        this.resultCode = resultCode;
    }

}

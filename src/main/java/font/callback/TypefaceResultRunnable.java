package font.callback;

import android.graphics.Typeface;

import fontcompat.TypefaceLoader;
import fontres.FontResources;

/**
 * Delivers a loaded typeface when run. The stored callback must be a
 * TypefaceLoader.CallbackAdapter, or the cast throws.
 */
public class TypefaceResultRunnable implements Runnable {
    public final FontResultCallback callback;
    public final Typeface typeface;

    @Override
    public void run() {
        FontResources.FontCallback fontCallback = ((TypefaceLoader.CallbackAdapter) this.callback).fontCallback;
        // If the inner callback is null, nobody is listening and the typeface is dropped.
        if (fontCallback != null) {
            fontCallback.onFontRetrieved(this.typeface);
        }
    }
    public TypefaceResultRunnable(FontResultDispatcher dispatcher, FontResultCallback callback, Typeface typeface) {
        this.callback = callback;
        this.typeface = typeface;
    }
}

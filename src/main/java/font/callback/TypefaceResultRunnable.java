/*
 * When run, delivers a retrieved Typeface to the ResourcesCompat font callback held inside a
 * TypefaceLoader.CallbackAdapter; the dispatcher argument is not kept.
 */
package font.callback;

import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.provider.FontsContractCompat;

import fontcompat.TypefaceLoader;

public class TypefaceResultRunnable implements Runnable {
    public final FontsContractCompat.FontRequestCallback callback;
    public final Typeface typeface;

    @Override
    public void run() {
        // Same unwrapping as the failure path: other callback types fail the cast, and a null
        // inner callback skips delivery.
        ResourcesCompat.FontCallback fontCallback = ((TypefaceLoader.CallbackAdapter) this.callback).fontCallback;
        if (fontCallback != null) {
            fontCallback.onFontRetrieved(this.typeface);
        }
    }
    public TypefaceResultRunnable(FontResultDispatcher dispatcher, FontsContractCompat.FontRequestCallback callback, Typeface typeface) {
        this.callback = callback;
        this.typeface = typeface;
    }
}

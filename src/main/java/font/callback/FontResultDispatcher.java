package font.callback;

import android.graphics.Typeface;
import android.os.Handler;

import androidx.core.provider.FontsContractCompat;

/**
 * Hands a font request's result to its callback on the handler's thread: a typeface through
 * TypefaceResultRunnable, a failure code through FontErrorRunnable.
 */
public class FontResultDispatcher {
    public final FontsContractCompat.FontRequestCallback callback;
    public final Handler handler;

    public FontResultDispatcher(FontsContractCompat.FontRequestCallback callback, Handler handler) {
        this.callback = callback;
        this.handler = handler;
    }

    public void onTypefaceRetrieved(Typeface typeface) {
        this.handler.post(new TypefaceResultRunnable(this, this.callback, typeface));
    }

    public void onTypefaceRequestFailed(int resultCode) {
        this.handler.post(new FontErrorRunnable(this, this.callback, resultCode));
    }
}

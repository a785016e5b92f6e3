package fontres;

import android.graphics.Typeface;

/**
 * Font resources; FontCallback is told of a loaded typeface or of a failure code.
 */
public class FontResources {

    public interface FontCallback {
        void onFontRetrieved(Typeface typeface);

        void onFontRetrievalFailed(int reason);
    }
}

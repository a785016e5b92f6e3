/* Stand-in for StartApp's NativeAdDetails (the SDK is not served): plain, called members only. */
package com.startapp.sdk.ads.nativead;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

/** One native ad: a placeholder title, description and a small solid image, for an app. */
public class NativeAdDetails {
    private final String title;

    public NativeAdDetails(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return "Placeholder ad description";
    }

    public Bitmap getImageBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(255, 200, 0));
        return bitmap;
    }

    public boolean isApp() {
        return true;
    }

    public void registerViewForInteraction(View view) {
    }
}

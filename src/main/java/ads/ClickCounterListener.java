/*
 * Adds one to the application-wide adMobClickCount for each Google ad click it is told of; the
 * manager given to the constructor is not kept.
 */
package ads;

import com.AlbeNix.stickergoogledrive.config.StickerApplication;
import com.google.android.gms.ads.AdListener;

// counts ad clicks
public class ClickCounterListener extends AdListener {

    public ClickCounterListener(NativeAdManager manager) {
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();

        StickerApplication.adMobClickCount++;
    }
}

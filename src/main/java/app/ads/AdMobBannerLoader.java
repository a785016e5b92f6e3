/*
 * Loads an AdMob adaptive banner into the main screen's ad container, and does so only while
 * StickerApplication.adMobClickCount is below adMobClickLimit. The banner id and both limits come
 * from StickerApplication, the container and display from static fields of MainActivity, and the
 * ad view and context from the NativeAdManager passed in. After the load is requested, a
 * ClickCounterListener built on the same holder is attached to the ad view.
 */
package app.ads;

import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.AlbeNix.stickergoogledrive.activity.MainActivity;
import com.AlbeNix.stickergoogledrive.config.StickerApplication;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

import ads.ClickCounterListener;
import ads.NativeAdManager;

public class AdMobBannerLoader implements Runnable {
    public final NativeAdManager adBannerHolder;

    public AdMobBannerLoader(MainActivity activity, NativeAdManager adBannerHolder) {
        this.adBannerHolder = adBannerHolder;
    }

    @Override
    public void run() {
        // The comparison is strict, so loading stops as soon as adMobClickCount reaches
        // adMobClickLimit.
        if (StickerApplication.adMobClickLimit > StickerApplication.adMobClickCount) {
            adBannerHolder.adView.setAdUnitId(StickerApplication.adMobBannerId);
            if (MainActivity.adContainer != null) {
                adBannerHolder.adView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                // Existing children are removed first, so running this again leaves a single
                // banner in the container.
                MainActivity.adContainer.removeAllViews();
                MainActivity.adContainer.addView(adBannerHolder.adView);
            }
            Display display = MainActivity.display;
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;
            // The adaptive size call takes the width in dp. For example, 1080 px at density 2.75
            // gives 392.7, which the int cast truncates to 392.
            int adWidth = (int) (widthPixels/ density);
            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(adBannerHolder.context, adWidth);
            adBannerHolder.adView.setAdSize(adSize);
            AdRequest adRequest = new AdRequest.Builder().build();
            adBannerHolder.adView.loadAd(adRequest);
            adBannerHolder.adView.setAdListener(new ClickCounterListener(adBannerHolder));
        }
    }
}

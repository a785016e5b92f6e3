/*
 * Starts loading one AppLovin native ad as soon as it is constructed and swaps the loaded view
 * into a shared list at a fixed index. The listener keeps the current ad so that a later load can
 * destroy the earlier one. It counts consecutive failures and reloads until three loads in a row
 * have failed. The list and index given to the constructor must still address the intended slot
 * when the callback fires, because the view replaces whatever sits at that position.
 */
package ads;

import android.content.Context;

import com.AlbeNix.stickergoogledrive.config.StickerApplication;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

import java.util.ArrayList;

public class AppLovinNativeLoader {
    public MaxNativeAdLoader loader;
    public MaxAd currentAd;
    /**
     * Consecutive load failures, reset to zero by each successful load.
     */
    public int failures;
    public Object slot;

    public AppLovinNativeLoader(Context context, Object ad, ArrayList<Object> list, int index) {
        slot = ad;

        loader = new MaxNativeAdLoader(StickerApplication.applovinNativeId, context);
        loader.setNativeAdListener(new MaxNativeAdListener() {

            @Override
            public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad) {
                if (currentAd != null) {
                    // Clean up any pre-existing native ad to prevent memory leaks.
                    loader.destroy(currentAd);
                }

                System.out.println("CEK NATIVE MAIN : LOADED");

                // Save ad for cleanup.
                currentAd = ad;
                failures = 0;

                // replace the placeholder at the slot with the loaded view
                list.remove(index);
                list.add(index, nativeAdView);
            }

            @Override
            public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
                System.out.println("CEK NATIVE MAIN : "+error.getMessage());
                failures++;
                // The first failure makes failures 1 and the second makes it 2, and each triggers
                // another load; the third makes it 3 and stops, so a failure streak covers at most
                // three loads.
                if (failures < 3) {
                    loader.loadAd();
                }
                else {
                    list.get(index).equals("Native Applovin");
                }
            }

            @Override
            public void onNativeAdClicked(final MaxAd ad) {
                // Optional click callback
            }
        });

        loader.loadAd();
    }
}

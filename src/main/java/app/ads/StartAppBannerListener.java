/*
 * Places the Start.io banner into the sticker details activity's shared static container when an
 * ad arrives. The container gets full width, the banner's own height and a black background. If no
 * ad arrives, the container is emptied and set back to wrap its content, so no stale ad stays on
 * screen. Impressions and clicks are ignored.
 */
package app.ads;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.AlbeNix.stickergoogledrive.activity.StickerDetailsActivity;
import com.startapp.sdk.ads.banner.BannerListener;

public class StartAppBannerListener implements BannerListener {

    public final StickerDetailsActivity activity;

    public StartAppBannerListener(StickerDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveAd(View view) {
        if (StickerDetailsActivity.adViewContainer != null) {
            // Clearing the container first, including any banner the AppLovin listener placed
            // there, leaves this banner as the only ad shown.
            StickerDetailsActivity.adViewContainer.removeAllViews();
            StickerDetailsActivity.adViewContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            StickerDetailsActivity.adViewContainer.setBackgroundColor(Color.BLACK);
            StickerDetailsActivity.adViewContainer.addView(activity.startAppBanner);
        }
    }

    @Override
    public void onFailedToReceiveAd(View view) {
        if (StickerDetailsActivity.adViewContainer != null) {
            StickerDetailsActivity.adViewContainer.removeAllViews();
            StickerDetailsActivity.adViewContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public void onImpression(View view) {

    }

    @Override
    public void onClick(View view) {

    }
}

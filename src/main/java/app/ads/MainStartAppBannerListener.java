/*
 * Shows MainActivity's StartApp banner in the shared ad container when an ad is received,
 * replacing anything the container held. On failure the container is emptied and keeps full-width,
 * wrap-content layout. Click and impression events are ignored.
 */
package app.ads;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.AlbeNix.stickergoogledrive.activity.MainActivity;
import com.startapp.sdk.ads.banner.BannerListener;

public class MainStartAppBannerListener implements BannerListener {
    public final MainActivity activity;

    public MainStartAppBannerListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveAd(View view) {
        if (activity.adContainer != null) {
            activity.adContainer.removeAllViews();
            // Full width, and the height of the banner.
            activity.adContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The activity's startAppBanner field is added here, not the View passed to this
            // callback.
            activity.adContainer.addView(activity.startAppBanner);
        }
    }

    @Override
    public void onFailedToReceiveAd(View view) {
        // The same null check as in onReceiveAd applies, so nothing happens when the container is
        // not set.
        if (activity.adContainer != null) {
            activity.adContainer.removeAllViews();
            activity.adContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onImpression(View view) {

    }
}

/* Stand-in for Google's native templates TemplateView (not served): a FrameLayout, called members only. */
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;

import standin.StandIns;

/** Shows the native ad's headline as a visible label. */
public class TemplateView extends FrameLayout {
    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(NativeAd nativeAd) {
        StandIns.fill(this, "Ad: " + nativeAd.getHeadline(), 80);
    }
}

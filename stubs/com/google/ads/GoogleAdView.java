// Stand-in for the old Google AdSense for mobile apps SDK's ad view (com.google.ads.GoogleAdView),
// which no registry serves: a plain, empty ad slot; showAds only keeps the spec and fetches nothing.
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class GoogleAdView extends FrameLayout {
    private AdSenseSpec spec;

    public GoogleAdView(Context context) {
        super(context);
    }

    public GoogleAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showAds(AdSenseSpec spec) {
        this.spec = spec;
    }
}

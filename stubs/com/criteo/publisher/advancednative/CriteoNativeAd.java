// Stand-in for Criteo's native ad (an ad SDK that no registry serves): no ad network here, so no
// ad is ever handed out; it keeps the renderer and AdChoice view that the AdMob wrapper sets.
package com.criteo.publisher.advancednative;

import android.view.View;

public class CriteoNativeAd {
    private CriteoNativeRenderer renderer;
    private View adChoiceClickableView;

    /** The AdChoice view placed in the given ad view, or null when it has none. */
    public View getAdChoiceView(View parent) {
        return parent.findViewWithTag(AdChoiceOverlayNativeRenderer.ADCHOICE_TAG);
    }

    public void setRenderer(CriteoNativeRenderer renderer) {
        this.renderer = renderer;
    }

    public void setAdChoiceClickableView(View view) {
        this.adChoiceClickableView = view;
    }
}

// Stand-in for Criteo's AdChoice overlay renderer (an ad SDK that no registry serves): wraps the
// app's renderer and lays an AdChoice placeholder over the view it builds.
package com.criteo.publisher.advancednative;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class AdChoiceOverlayNativeRenderer implements CriteoNativeRenderer {
    static final String ADCHOICE_TAG = "criteo_adchoice";
    private final CriteoNativeRenderer delegate;

    public AdChoiceOverlayNativeRenderer(CriteoNativeRenderer delegate) {
        this.delegate = delegate;
    }

    @Override
    public View createNativeView(Context context, ViewGroup parent) {
        FrameLayout frame = new FrameLayout(context);
        frame.addView(delegate.createNativeView(context, frame));
        ImageView adChoice = new ImageView(context);
        adChoice.setTag(ADCHOICE_TAG);
        frame.addView(adChoice, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return frame;
    }
}

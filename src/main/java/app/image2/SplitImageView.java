/*
 * Stacks two images. The primary fills the frame, and the secondary is drawn over it from the
 * start edge, beginning at zero width. Each viewport update sets the secondary's width to the
 * frame width times the ratio, so it covers more of the primary as the ratio grows.
 */
package app.image2;

import app.view2.AdImageView;
import app.data.ImagePair;
import app.res.ResourceKey;
import ui.ime.ErrorCallback;
import overlay.ViewportListener;
import overlay.ViewportState;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

public final class SplitImageView extends FrameLayout implements ViewportListener {
    public final AdImageView sideImage;

    public SplitImageView(Context context, ErrorCallback callback, ImagePair config) {
        super(context);

        ImageView mainImage = callback.createImageView(context, (ResourceKey) config.primary);
        this.sideImage = callback.createImageView(context, (ResourceKey) config.secondary);

        // FIT_XY stretches each image to its bounds without keeping the aspect ratio, so the
        // secondary is squeezed into whatever width update gives it.
        ImageView.ScaleType centerCrop = ImageView.ScaleType.FIT_XY;
        mainImage.setScaleType(centerCrop);
        this.sideImage.setScaleType(centerCrop);

        addView(mainImage, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        addView(this.sideImage, new FrameLayout.LayoutParams(0, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public final void update(ViewportState state) {
        View onScreenState = this.sideImage;
        ViewGroup.LayoutParams layoutParams = onScreenState.getLayoutParams();
        // For a 400 px frame and a ratio of 0.25 the width becomes 100; the float result is
        // truncated toward zero.
        layoutParams.width = (int) (((float) getWidth()) * state.ratio);
        onScreenState.setLayoutParams(layoutParams);
    }
}

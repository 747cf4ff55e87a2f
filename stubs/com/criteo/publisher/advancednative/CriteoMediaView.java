// Stand-in for Criteo's media view (an ad SDK that no registry serves): a frame holding the image
// view that the ad's picture goes in.
package com.criteo.publisher.advancednative;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class CriteoMediaView extends FrameLayout {
    private final ImageView imageView;

    public CriteoMediaView(Context context) {
        super(context);
        imageView = new ImageView(context);
        addView(imageView);
    }

    public ImageView getImageView() {
        return imageView;
    }
}

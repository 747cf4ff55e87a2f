/*
 * Frame that holds an ad's full-size image and its overlay node, with the PlayerOverlay helper
 * holding the state both methods read. populate chooses the landscape or portrait image by the
 * shape of the helper's container and stacks the overlay node above it. Whenever layout changes,
 * onLayout switches the overlay to the layout for the current orientation, detaching the item
 * views of the old layout. It then sizes the overlay to the largest box with that layout's aspect
 * ratio that fits. Layout failures are logged to the listener's tracker pairs rather than thrown.
 */
package app.image2;

import app.parse.Parser;
import app.request.AdRequest2;
import app.layout.AdDimensions;
import app.pool.CallWrapper;
import app.visibility.ViewVisibilityTracker;
import app.binding.AdStateStore;
import app.config.LayoutConfigs;
import app.source.ResourceSource;
import app.res.ResourceKey;
import app.compose.theme.CommuteScreensKt;
import app.error.ErrorHandler;
import ad.fivead.BaseSdk;
import ads.fivead.AdTrackerPair;
import overlay.HotspotOverlay;
import overlay.PlayerOverlay;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class ContentContainerView extends FrameLayout {
    /**
     * Holds the activity, configs, resource provider, overlay node and container that populate and
     * onLayout use.
     */
    public final PlayerOverlay helper;

    static {
        ContentContainerView.class.toString();
    }

    public ContentContainerView(Activity activity,
                                AdStateStore listener,
                                Parser adapter,
                                TransitManager fader,
                                AdRequest2 urls,
                                LayoutConfigs config,
                                ResourceSource manager,
                                ViewVisibilityTracker visibility,
                                CallWrapper errorHandler) {
        super(activity);

        this.helper = new PlayerOverlay(this, activity, listener, adapter, fader, urls, config, manager, visibility, errorHandler);
    }

    public final void populate() {
        PlayerOverlay overlay = this.helper;
        overlay.overlayNode.layoutHelper.setupOverlay();
        FrameLayout container = overlay.container;

        int width = container.getWidth();
        int height = container.getHeight();
        LayoutConfigs config = overlay.adConfig;

        ResourceKey resource;
        // Only a strictly wider container picks the landscape image, so a square or 0x0 container
        // counts as portrait.
        if (width > height) {
            resource = (ResourceKey) config.landscapeImage;
        } else {
            resource = (ResourceKey) config.portraitImage;
        }

        // With no image for the chosen orientation, no background view is added and only the
        // overlay node is shown.
        if (resource != null) {
            overlay.logoView = overlay.resourceProvider.createImageView(overlay.activity, resource);
            container.addView(overlay.logoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            // CENTER_CROP scales the image to cover the whole container and trims what overflows.
            overlay.logoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        // The overlay node is added after the image so it draws on top. It starts at 0x0, and
        // onLayout gives it its real size.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(0, 0, 17);
        container.addView(overlay.overlayNode, params);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The overlay is recomputed only in layout passes where this view's size or position
        // changed.
        if (changed) {
            int width = right - left;
            int height = bottom - top;
            PlayerOverlay overlay = this.helper;

            overlay.getClass();
            try {
                CustomLayoutContainer container = overlay.overlayNode;
                AdDimensions existingLayout = container.getCustomLayoutConfig();
                LayoutConfigs config = overlay.adConfig;
                AdDimensions targetLayout;

                if (width > height) {
                    targetLayout = (AdDimensions) config.landscapeLayout;
                } else {
                    targetLayout = (AdDimensions) config.portraitLayout;
                }

                // Layouts are compared by reference. On a switch, every cached item view is
                // detached from its parent and the map is emptied, so no view from the old layout
                // stays attached.
                if (existingLayout != targetLayout) {
                    HotspotOverlay helper = container.layoutHelper;
                    helper.container.isInLayout();
                    helper.layout = targetLayout;

                    HashMap viewsByItem = helper.viewsByItem;
                    for (Map.Entry v : (Set<Map.Entry>) viewsByItem.entrySet()) {
                        View target = (View) v.getValue();
                        CommuteScreensKt.detachFromParent(target);
                    }
                    viewsByItem.clear();
                }

                AdDimensions currentLayout = container.getCustomLayoutConfig();
                FrameLayout.LayoutParams params;

                // With no layout, the overlay collapses to 0x0.
                if (currentLayout == null) {
                    params = new FrameLayout.LayoutParams(0, 0);
                } else {
                    // Cross-multiplying compares the container's width/height with the layout's
                    // width/height without floating point. For a 1080x1920 container and a 16x9
                    // layout, 1080*9=9720 is below 1920*16=30720, so the overlay takes the full
                    // width of 1080 and a height of 9720/16=607, with integer division truncating.
                    // Otherwise it takes the full height and the matching width.
                    int availableWidth = width * currentLayout.height;
                    int availableHeight = height * currentLayout.width;

                    if (availableWidth < availableHeight) {
                        params = new FrameLayout.LayoutParams(width, availableWidth / currentLayout.width, 17);
                    } else {
                        params = new FrameLayout.LayoutParams(availableHeight / currentLayout.height, height, 17);
                    }
                }

                container.setLayoutParams(params);
                // Runs only after the new layout params are set, and receives this view's full
                // width.
                overlay.showOverlay(width);

            } catch (Throwable e) {
                // The failure is logged with its stack trace to each tracker pair of the helper's
                // listener, and the layout pass continues.
                String errorText = Log.getStackTraceString(e);

                Iterator<AdTrackerPair> iterator = ((ArrayList<AdTrackerPair>) overlay.listener.trackers.toList()).iterator();
                while (iterator.hasNext()) {
                    AdTrackerPair logger = iterator.next();
                    ErrorHandler t = logger.source;
                    BaseSdk.log(Log.ERROR, logger.sink, errorText, t);
                }
            }
        }
    }
}

/*
 * Frame that holds the overlay items for one layout and hands their placement to a HotspotOverlay
 * built with the same layout and visibility tracker. getCustomLayoutConfig exposes that layout,
 * and ContentContainerView compares it to decide whether to swap layouts. onMeasure re-places the
 * items only when the measure specs change. Window focus changes are recorded in the shared
 * tracker while holding its lock.
 */
package app.image2;

import app.parse.Parser;
import app.request.AdRequest2;
import app.layout.AdDimensions;
import app.pool.CallWrapper;
import app.visibility.ViewVisibilityTracker;
import app.error.ErrorHandler;
import ad.fivead.BaseSdk;
import ads.fivead.AdTrackerPair;
import overlay.HotspotOverlay;
import overlay.OverlayHost;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Iterator;

public final class CustomLayoutContainer extends FrameLayout {
    /**
     * This is the same tracker passed to the HotspotOverlay, and this view writes the focus flag
     * into it.
     */
    public final ViewVisibilityTracker focusState;
    public final HotspotOverlay layoutHelper;

    public CustomLayoutContainer(Context context, Parser adapter, TransitManager listener, OverlayHost fader, AdRequest2 urls, ViewVisibilityTracker state, AdDimensions layout, CallWrapper errorListener) {
        super(context);

        this.focusState = state;
        this.layoutHelper = new HotspotOverlay(this, context, adapter, listener, fader, urls, state, layout, errorListener);
    }

    public AdDimensions getCustomLayoutConfig() {
        return this.layoutHelper.layout;
    }


    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        HotspotOverlay overlay = this.layoutHelper;
        overlay.getClass();
        try {
            // The raw specs, mode bits included, are compared, so the same size under a different
            // measure mode also reruns layoutItems. The cache is updated before layoutItems runs,
            // so a spec pair that throws is not retried until the specs change.
            if (overlay.cachedWidth != widthMeasureSpec || overlay.cachedHeight != heightMeasureSpec) {
                overlay.cachedWidth = widthMeasureSpec;
                overlay.cachedHeight = heightMeasureSpec;

                int width = View.MeasureSpec.getSize(widthMeasureSpec);
                int height = View.MeasureSpec.getSize(heightMeasureSpec);
                overlay.layoutItems(width, height);
            }
        } catch (Exception e) {
            String errorText = Log.getStackTraceString(e);

            Iterator<AdTrackerPair> iterator = ((ArrayList<AdTrackerPair>) overlay.eventListener.trackers.toList()).iterator();
            while (iterator.hasNext()) {
                AdTrackerPair logger = iterator.next();
                ErrorHandler t = logger.source;
                BaseSdk.log(Log.ERROR, logger.sink, errorText, t);
            }
        }
        // This runs even after a caught failure, because onMeasure must set the measured dimension
        // and FrameLayout's version does that.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void onWindowFocusChanged(boolean newFocus) {
        super.onWindowFocusChanged(newFocus);
        ViewVisibilityTracker state = this.focusState;
        // Gaining focus sets initialized to true and losing it sets it to false; the write happens
        // while holding the tracker's lock.
        synchronized (state.lock) {
            state.initialized = newFocus;
        }
    }
}

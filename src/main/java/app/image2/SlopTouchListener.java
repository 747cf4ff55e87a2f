/*
 * Touch listener that turns a finger lift inside the view, widened by the system touch slop, into
 * a handleGesture call carrying the lift coordinates. Only that up event is consumed. A failure is
 * logged to each of the owner's tracker pairs and reported as not handled.
 */
package app.image2;

import app.dispatch.TaggedCallback;
import app.parse.Parser;
import app.error.ErrorHandler;
import ad.fivead.BaseSdk;
import ads.fivead.AdTrackerPair;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.Iterator;

public final class SlopTouchListener implements View.OnTouchListener {
    /**
     * System touch slop in pixels for this context, read once and used to widen the accepted area
     * on every side.
     */
    public final int touchSlop;
    public final TaggedCallback listener;
    public final Parser owner;

    public SlopTouchListener(Context context, TaggedCallback listener, Parser owner) {
        ViewConfiguration config = ViewConfiguration.get(context);
        this.touchSlop = config.getScaledTouchSlop();
        this.listener = listener;
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        try {
            // Clamped to at least 1 px, so a view that has not been measured still has a small
            // accepted area.
            int safeViewWidth = Math.max(view.getWidth(), 1);
            int safeViewHeight = Math.max(view.getHeight(), 1);
            float touchX = event.getX();
            float touchY = event.getY();
            int action = event.getActionMasked();
            // Down and move events are left unconsumed.
            if (action != MotionEvent.ACTION_UP) {
                return false;
            }
            int slop = this.touchSlop;
            // Coordinates are relative to the view, so the accepted range is -slop to width+slop.
            // With a slop of 24 and a width of 100, x from -24 to 124 passes and 125 is rejected.
            if (touchX < -slop || touchX > (float) (safeViewWidth + slop)) {
                return false;
            }
            if (touchY < -slop || touchY > (float) (safeViewHeight + slop)) {
                return false;
            }
            // The coordinates are passed unclamped, so they can lie up to slop pixels outside the
            // view.
            this.listener.handleGesture(touchX, touchY);
            return true;
        } catch (Throwable t) {
            String errorText = Log.getStackTraceString(t);
            Iterator<AdTrackerPair> iterator = ((ArrayList<AdTrackerPair>) this.owner.trackers.toList()).iterator();
            while (iterator.hasNext()) {
                AdTrackerPair pair = iterator.next();
                ErrorHandler handler = pair.source;
                BaseSdk.log(Log.ERROR, pair.sink, errorText, handler);
            }
            // A failure reports the event as not handled.
            return false;
        }
    }
}

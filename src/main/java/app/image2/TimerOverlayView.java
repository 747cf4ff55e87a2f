/*
 * Progress badge made of a CircleProgressView that fills the frame and a centered single-line
 * label drawn on top. The constructor picks a text scale from the display time, and onSizeChanged
 * applies it as a fraction of the view's height. Each viewport update writes state.hidden divided
 * by 1000 into the label, passes the ratio to the circle and invalidates both views. A failure
 * while resizing the text is logged to each of the owner's tracker pairs.
 */
package app.image2;

import app.parse.Parser;
import app.model.AdResult;
import app.compose.theme.CommuteScreensKt;
import app.error.ErrorHandler;
import ad.fivead.BaseSdk;
import ads.fivead.AdTrackerPair;
import overlay.ViewportListener;
import overlay.ViewportState;

import android.content.Context;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

public final class TimerOverlayView extends FrameLayout implements ViewportListener {
    public final CircleProgressView circleView;
    public final TextView label;
    /**
     * Fraction of the view height used as the label's text size in pixels.
     */
    public final float textScale;
    public final Parser owner;

    public TimerOverlayView(Context context, AdResult config, int displayTimeMs, Parser owner) {
        super(context);
        this.owner = owner;

        this.circleView = new CircleProgressView(context, config, owner);
        addView(this.circleView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        this.label = new TextView(context);
        FrameLayout.LayoutParams labelParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // onSizeChanged later replaces this size with the height times textScale.
        this.label.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((float) getHeight()) * 0.8f);
        this.label.setTextColor(CommuteScreensKt.parseColorOrDefault((String) config.textColor));
        this.label.setSingleLine();
        addView(this.label, labelParams);

        // The thresholds are inclusive: 100000 ms or more gives 0.5, 10000 ms or more gives 0.65,
        // and anything lower gives 0.8. For example, 15000 gives 0.65.
        if (displayTimeMs >= 100000) {
            this.textScale = 0.5f;
        } else if (displayTimeMs >= 10000) {
            this.textScale = 0.65f;
        } else {
            this.textScale = 0.8f;
        }
    }

    @Override
    public final void update(ViewportState state) {
        TextView textView = this.label;
        Locale locale = Locale.ENGLISH;
        textView.setText("" + (state.hidden / 1000));
        CircleProgressView circleProgressView = this.circleView;
        circleProgressView.getClass();
        // These are the same steps as CircleProgressView.update: the circle takes the ratio
        // directly and is invalidated so it redraws.
        circleProgressView.progress = state.ratio;
        circleProgressView.invalidate();
        invalidate();
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        try {
            // For a 120 px tall view with a scale of 0.65, the text becomes 78 px.
            this.label.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((float) getHeight()) * this.textScale);
        } catch (Throwable th) {
            // The failure is logged with its stack trace to each of the owner's tracker pairs, and
            // the label keeps its previous size.
            String errorTrace = Log.getStackTraceString(th);
            Iterator<AdTrackerPair> it = ((ArrayList<AdTrackerPair>) this.owner.trackers.toList()).iterator();
            while (it.hasNext()) {
                AdTrackerPair logger = it.next();
                ErrorHandler t = logger.source;
                BaseSdk.log(Log.ERROR, logger.sink, errorTrace, t);
            }
        }
    }
}

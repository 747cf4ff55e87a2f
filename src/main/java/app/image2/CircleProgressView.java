/*
 * Draws a circular progress indicator. It paints a filled disc, then a ring for the part not yet
 * done, then a 5 px arc for the part done, each in a color parsed from the config's strings.
 * update stores the viewport ratio as the progress and invalidates the view so onDraw repaints.
 * onSizeChanged rebuilds the inset drawing rectangle, and a failure there is logged to the owner's
 * tracker pairs instead of being thrown.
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
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

public final class CircleProgressView extends View implements ViewportListener {
    /**
     * Oval area shared by all three drawings, inset 5 px from each edge of the view.
     */
    public RectF bounds;
    public final Paint arcPaint;
    public final Paint backgroundPaint;
    public final Paint ringPaint;
    /**
     * Fraction of the circle shown as done; onDraw multiplies it by 360, so 0 to 1 spans the whole
     * circle.
     */
    public float progress;
    public final Parser owner;

    public CircleProgressView(Context context, AdResult config, Parser owner) {
        super(context);
        this.owner = owner;

        this.ringPaint = new Paint();
        // The ring color paints the part of the circle that is not yet done.
        this.ringPaint.setColor(CommuteScreensKt.parseColorOrDefault((String) config.ringColor));
        this.ringPaint.setStyle(Paint.Style.STROKE);

        this.arcPaint = new Paint();
        this.arcPaint.setColor(CommuteScreensKt.parseColorOrDefault((String) config.progressColor));
        this.arcPaint.setStyle(Paint.Style.STROKE);
        this.arcPaint.setStrokeWidth(5.0f);

        this.backgroundPaint = new Paint();
        this.backgroundPaint.setColor(CommuteScreensKt.parseColorOrDefault((String) config.fillColor));

        // onSizeChanged replaces this rectangle with one built from the new width and height.
        this.bounds = new RectF(5.0f, 5.0f, (float) (getWidth() - 5), (float) (getHeight() - 5));
        this.progress = 0.0f;
    }

    @Override
    public final void update(ViewportState state) {
        // invalidate schedules onDraw, so the new ratio appears on the next frame.
        this.progress = state.ratio;
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The disc is drawn first so both arcs paint over it.
        canvas.drawOval(this.bounds, this.backgroundPaint);
        // Both arcs start at the top of the oval, since 270 and -90 name the same angle, and
        // together they cover 360 degrees. With progress 0.25 the angle is 90, so the progress arc
        // sweeps 90 degrees clockwise and the ring sweeps the remaining 270 degrees
        // counterclockwise.
        float animationAngle = 360.0f * this.progress;
        canvas.drawArc(this.bounds, 270.0f, -(360.0f - animationAngle), false, this.ringPaint);
        canvas.drawArc(this.bounds, -90.0f, animationAngle, false, this.arcPaint);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        try {
            this.bounds = new RectF(5.0f, 5.0f, (float) (w - 5), (float) (h - 5));
            invalidate();
        } catch (Throwable th) {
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

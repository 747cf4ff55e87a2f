/*
 * One animation segment: a start and end value over a frame range, eased by a single interpolator
 * or by separate x and y ones. Its place in the whole animation is reported as progress. Progress
 * is computed on first request from the composition's j and k fields and then cached. Without a
 * composition the segment spans 0 to 1.
 */
package app.animation.keyframe;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import o4.Composition;
import w4.KeyframeValue;

public class Keyframe<T> {
    public final Composition composition;
    public final float startFrame;
    /**
     * Not final, but once getEndProgress has cached a value, a later change here is not seen.
     */
    public Float endFrame;
    public final Interpolator interpolator;
    public final T startValue;
    public T endValue;

    public float compStartFrame = -3.9876458E6f;
    public float compEndFrame = -3.9876458E6f;

    public int intStartSentinel = 784923401;
    public int intEndSentinel = 784923401;

    /**
     * Float.MIN_VALUE means not yet computed; the getters replace it on their first call.
     */
    public float startProgress = Float.MIN_VALUE;
    public float endProgress = Float.MIN_VALUE;

    public PointF pathStartPoint = null;
    public PointF pathEndPoint = null;

    /**
     * Null except in the constructors that take them.
     */
    public final Interpolator xInterpolator;
    public final Interpolator yInterpolator;

    public Keyframe(
        Composition composition,
        T startValue,
        T endValue,
        Interpolator interpolator,
        float startFrame,
        Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Leaves endFrame null, so with a composition the end progress is 1.
     */
    public Keyframe(
        Composition composition,
        T startValue,
        T endValue,
        Interpolator xInterpolator,
        Interpolator yInterpolator,
        float startFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = null;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = null;
    }

    public Keyframe(
        Composition composition,
        T startValue,
        T endValue,
        Interpolator interpolator,
        Interpolator xInterpolator,
        Interpolator yInterpolator,
        float startFrame,
        Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * A constant keyframe: the same value at both ends and no interpolators, so isStatic is true.
     * With no composition, progress runs from 0 to 1.
     */
    public Keyframe(T value) {
        this.composition = null;
        this.startValue = value;
        this.endValue = value;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    /**
     * The casts to T are unchecked and erased, so a wrong type only fails where a value is later
     * used as T.
     */
    public Keyframe(KeyframeValue start, KeyframeValue end) {
        this.composition = null;
        this.startValue = (T) start;
        this.endValue = (T) end;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    public final boolean isStatic() {
        return interpolator == null && xInterpolator == null && yInterpolator == null;
    }

    /**
     * Get start progress.
     */
    public final float getStartProgress() {
        if (composition == null) {
            return 0f;
        }
        if (startProgress == Float.MIN_VALUE) {
            float start = composition.j;
            // Example: j 0, k 100 and startFrame 25 give (25 - 0) / (100 - 0) = 0.25.
            startProgress = (startFrame - start) / (composition.k - start);
        }
        return startProgress;
    }

    /**
     * Get end progress.
     */
    public final float getEndProgress() {
        if (composition == null) {
            return 1f;
        }
        if (endProgress == Float.MIN_VALUE) {
            // Without an end frame the keyframe runs to the end, progress 1.
            if (endFrame == null) {
                endProgress = 1f;
            } else {
                float startProgress = getStartProgress();
                // Example: with the numbers above and endFrame 50, this adds (50 - 25) / 100 =
                // 0.25, for an end progress of 0.5.
                float endValProgress = (endFrame - startFrame) / (composition.k - composition.j);
                endProgress = startProgress + endValProgress;
            }
        }
        return endProgress;
    }

    @Override
    public final String toString() {
        return "Keyframe{"
            + "startValue="
            + startValue
            + ", endValue="
            + endValue
            + ", startFrame="
            + startFrame
            + ", endFrame="
            + endFrame
            + ", interpolator="
            + interpolator
            + '}';
    }
}

/*
 * A ViewGroup that never lays out: it reports no children, measures to zero size, ignores layout
 * requests and stops invalidation from climbing past it. drawChildCompat draws a child onto the
 * canvas LayoutUtils gets from a ChildSpec.
 */
package app.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import graphics.ChildSpec;
import graphics.LayoutUtils;

public abstract class NoLayoutViewGroup
        extends ViewGroup {

    @Override
    public int getChildCount() {
        return 0;
    }

    @Override
    public final void onLayout(final boolean changed,
                               final int l,
                               final int t,
                               final int r,
                               final int b) {
    }

    @Override
    public final void onMeasure(final int widthMeasureSpec,
                                final int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    /**
     * Empty, so calls here schedule no layout pass.
     */
    @Override
    public final void requestLayout() {
    }

    @Override
    public final void forceLayout() {
    }

    /**
     * Returning null ends the walk up the parent chain, so a child's dirty region reaches no
     * ancestor beyond this view.
     */
    @Override
    public final ViewParent invalidateChildInParent(final int[] location,
                                                    final Rect dirty) {
        return null;
    }

    public final void drawChildCompat(final ChildSpec childSpec,
                                      final View child,
                                      final long drawingTime) {
        super.drawChild(LayoutUtils.getCanvas(childSpec),
                child,
                drawingTime);
    }

    public NoLayoutViewGroup(final Context context) {
        super(context);
    }
}

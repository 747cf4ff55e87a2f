/*
 * Estimates what fraction of a view is on screen, from 0 to 1, using settings copied from an ad
 * request. computeVisibleFraction returns 0 when the screen is off, the keyguard is active, the
 * window or view is hidden, or any ancestor has zero alpha. Otherwise it starts from the view's
 * global visible rectangle and, unless ignoreParents is set, walks up the parents. On the way it
 * shrinks that rectangle around overlapping siblings and multiplies in each level's scale, then
 * divides the visible area by the scaled area.
 */
package app.visibility;

import adrequest.AdRequest2;

import adresult.AdResult;

import adserver.AdResponseHolder;
import adserver.AdServerRequestTask;

import app.dimension.TimetableAction;
import app.image2.VisibilityCallback;

import android.app.KeyguardManager;
import android.content.Context;
import android.graphics.Rect;
import android.os.PowerManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.HashSet;

public final class ViewVisibilityTracker {
    public final int threshold;
    public boolean initialized = true;
    public View trackedView;
    public final Context context;
    public final TimetableAction cache;
    public final VisibilityCallback callback;
    /**
     * This is a tolerance near full visibility: with fixedRatio 0.05, a fraction of 0.96 returns
     * 1.0 but 0.94 returns 0.94.
     */
    public final double fixedRatio;
    public final Object lock = new Object();
    /**
     * When true, the fraction comes only from the view's own global visible rectangle, with no
     * sibling overlap or scale handling.
     */
    public final boolean ignoreParents;

    static {
        ViewVisibilityTracker.class.toString();
    }

    public ViewVisibilityTracker(Context context, AdRequest2 request, VisibilityCallback callback) {
        this.trackedView = null;
        this.context = context;
        this.threshold = request.settings.threshold;
        AdResult result = request.result;
        // result.response must be an AdResponseHolder and result.task an AdServerRequestTask, or
        // construction fails with ClassCastException.
        this.fixedRatio = ((AdResponseHolder) result.response).fixedRatio;
        this.ignoreParents = ((AdServerRequestTask) result.task).ignoreParents;
        this.cache = new TimetableAction(4);
        this.callback = callback;
    }

    /**
     * Views and parents in occludingObstacles are left out of the overlap check: a parent in the
     * set is not scanned for siblings, and a sibling in the set never shrinks the rectangle.
     */
    public final double computeVisibleFraction(HashSet occludingObstacles, View view) {
        if (view.isShown()) {
            Context context = this.context;
            // "power" and "keyguard" are the platform's POWER_SERVICE and KEYGUARD_SERVICE keys,
            // and a window visibility of 0 is View.VISIBLE.
            if (((PowerManager) context.getSystemService("power")).isScreenOn()
                    && !((KeyguardManager) context.getSystemService("keyguard")).inKeyguardRestrictedInputMode()
                    && view.getWindowVisibility() == 0) {
                // a fully transparent ancestor hides the view
                View ancestor;
                // The walk starts at the view itself and stops at the first parent that is not a
                // View.
                for (Object node = view; node != null && node instanceof View; node = ancestor.getParent()) {
                    ancestor = (View) node;
                    if (ancestor.getAlpha() <= 0.0F) {
                        return 0.0D;
                    }
                }
                int width = view.getWidth();
                // The area comes from the unscaled layout size as an int, so a 300 x 250 view
                // gives 75000.
                final int viewArea = view.getHeight() * width;

                Rect viewRect = new Rect();
                View currentView = view;
                double visibleFraction;
                // getGlobalVisibleRect returns false when no part is on screen, which gives 0;
                // otherwise viewRect becomes the clipped on-screen rectangle that the sibling
                // checks then narrow.
                if (view.getGlobalVisibleRect(viewRect)) {
                    double visibleArea;
                    double scaledArea;
                    if (!ignoreParents) {
                        double areaMultiplier = 1.0D;
                        ViewParent parent;
                        // Each pass handles one level: it first checks currentView's siblings
                        // inside its parent, then applies currentView's scale, then moves up.
                        for (; currentView != null; currentView = (View) parent) {
                            ViewParent parentCandidate = currentView.getParent();
                            if (parentCandidate != null && parentCandidate instanceof ViewGroup && !occludingObstacles.contains(parentCandidate)) {
                                ViewGroup currentParent = (ViewGroup) parentCandidate;
                                // stays 1 until the view itself is met among the children
                                int viewNotReached = 1;

                                // A sibling can cover the rectangle only if it is shown, not fully
                                // transparent, not an empty ViewGroup and not below currentView in
                                // Z; at equal Z, only siblings after currentView in child order
                                // count.
                                for (int index = 0; index < currentParent.getChildCount(); index++) {
                                    View sibling = currentParent.getChildAt(index);
                                    if (sibling == currentView) {
                                        viewNotReached = 0;
                                    } else if (sibling.isShown() && !(sibling.getAlpha() <= 0.0)
                                            && (!(sibling instanceof ViewGroup) || ((ViewGroup) sibling).getChildCount() != 0)
                                            && !(currentView.getZ() > sibling.getZ())
                                            && (currentView.getZ() != sibling.getZ() || viewNotReached == 0)
                                            && !occludingObstacles.contains(sibling)) {
                                        Rect siblingRect = new Rect();
                                        // The overlap test uses strict inequalities, so rectangles
                                        // that only touch along an edge do not count.
                                        if (sibling.getGlobalVisibleRect(siblingRect) && viewRect.right > siblingRect.left && viewRect.bottom > siblingRect.top && siblingRect.right > viewRect.left && siblingRect.bottom > viewRect.top) {
                                            // keep the largest part of the visible rectangle that the sibling does not cover
                                            Rect testRect = new Rect(0, 0, 0, 0);
                                            // The left candidate is the part of viewRect to the
                                            // left of the sibling.
                                            if (viewRect.left < siblingRect.left) {
                                                testRect = new Rect(viewRect.left, viewRect.top, siblingRect.left, viewRect.bottom);
                                            }

                                            // The right band replaces the candidate only if its
                                            // area is strictly larger; for example, a 100x50 left
                                            // band (5000) loses to a 120x50 right band (6000).
                                            if (siblingRect.right < viewRect.right) {
                                                Rect band = new Rect(siblingRect.right, viewRect.top, viewRect.right, viewRect.bottom);
                                                int testHeight = testRect.bottom - testRect.top;
                                                int testRectArea = (testRect.right - testRect.left) * testHeight;
                                                int bandHeight = band.bottom - band.top;
                                                if (testRectArea < (band.right - band.left) * bandHeight) {
                                                    testRect = band;
                                                }
                                            }

                                            // The bottom band spans the full width of viewRect
                                            // below the sibling.
                                            if (siblingRect.bottom < viewRect.bottom) {
                                                Rect band = new Rect(viewRect.left, siblingRect.bottom, viewRect.right, viewRect.bottom);
                                                int testHeight = testRect.bottom - testRect.top;
                                                int testRectArea = (testRect.right - testRect.left) * testHeight;
                                                int bandHeight = band.bottom - band.top;
                                                if (testRectArea < (band.right - band.left) * bandHeight) {
                                                    testRect = band;
                                                }
                                            }

                                            // viewRect is cut to the band above the sibling; if
                                            // that band is strictly larger than the best candidate
                                            // so far, continue keeps it and moves on to the next
                                            // sibling, skipping the assignment below.
                                            if (viewRect.top < siblingRect.top) {
                                                viewRect = new Rect(viewRect.left, viewRect.top, viewRect.right, siblingRect.top);
                                                int testHeight = testRect.bottom - testRect.top;
                                                int testRectArea = (testRect.right - testRect.left) * testHeight;
                                                int bandHeight = viewRect.bottom - viewRect.top;
                                                if (testRectArea < (viewRect.right - viewRect.left) * bandHeight) {
                                                    continue;
                                                }
                                            }

                                            // If no band exists, for example when the sibling
                                            // covers viewRect completely, testRect is still the
                                            // empty rectangle and the visible area drops to 0.
                                            viewRect = testRect;
                                        }
                                    }
                                }
                            }

                            // The scale is multiplied over the view and every View ancestor. For
                            // example, a 200x100 view (20000) under a parent scaled 0.5 on both
                            // axes expects 5000, so a visible 100x50 rectangle gives 1.
                            float scaleX = currentView.getScaleX();
                            areaMultiplier *= (double) (currentView.getScaleY() * scaleX);
                            parent = currentView.getParent();
                            // The walk stops once the parent is not a View, after that level's
                            // scale has been applied.
                            if (!(parent instanceof View)) {
                                break;
                            }
                        }

                        scaledArea = viewArea * areaMultiplier;
                        // A zero or negative scaled area, for example from a zero width or a scale
                        // of 0, returns 0 instead of being used as a divisor.
                        if (scaledArea <= 0.0D) {
                            visibleFraction = 0.0D;
                        } else {
                            int visibleHeight = viewRect.bottom - viewRect.top;
                            visibleArea = (viewRect.right - viewRect.left) * visibleHeight;
                            visibleFraction = visibleArea / scaledArea;
                        }
                    } else {
                        int visibleHeight = viewRect.bottom - viewRect.top;
                        visibleArea = (viewRect.right - viewRect.left) * visibleHeight;
                        scaledArea = viewArea;
                        visibleFraction = visibleArea / scaledArea;
                    }
                } else {
                    visibleFraction = 0.0D;
                }

                // a fraction within fixedRatio of the whole counts as fully visible
                return fixedRatio + visibleFraction >= 1.0D ? 1.0D : visibleFraction;
            }
        }
        // This is reached when the view is not shown, the screen is off, the keyguard is active or
        // the window is not visible.
        return 0.0D;
    }
}

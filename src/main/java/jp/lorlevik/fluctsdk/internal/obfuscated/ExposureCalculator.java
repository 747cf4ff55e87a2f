/*
 * Measures what fraction of one view's area lies inside the part of its activity's content view
 * that is on screen. getVisibleRatio clips the content view's screen rectangle to the screen size
 * from ViewSizeProvider. It then clips the view's rectangle to that area and divides the clipped
 * area by the view's full measured area. The activity is looked up from the view on each call, so
 * the result follows the current window and layout. The ratio is 0 when the activity, window,
 * content view or screen size is unavailable.
 */
package jp.lorlevik.fluctsdk.internal.obfuscated;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ExposureCalculator {

    private final View view;
    private final ViewSizeProvider sizeProvider;

    public ExposureCalculator(View view, ViewSizeProvider sizeProvider) {
        this.view = view;
        this.sizeProvider = sizeProvider;
    }

    /**
     * Each getter in this chain returns null when the step before it yields nothing, so a view
     * without an activity ends in a null content view.
     */
    private Activity getActivity() {
        return ActivityResolver.findActivity(view);
    }

    @Nullable
    private Window getWindow() {
        final Activity activity = getActivity();
        return (activity != null) ? activity.getWindow() : null;
    }

    @Nullable
    private View getDecorView() {
        final Window window = getWindow();
        return (window != null) ? window.getDecorView() : null;
    }

    @Nullable
    private ViewGroup getContentView() {
        final View decorView = getDecorView();
        // Looks up the framework's content container inside the decor view and casts it to
        // ViewGroup.
        return (decorView != null) ? (ViewGroup) decorView.findViewById(android.R.id.content) : null;
    }

    @Nullable
    public ScreenSize getScreenSize() {
        return sizeProvider.getSize();
    }

    /**
     * Takes the top-left corner from getLocationOnScreen and the size from the measured width and
     * height, so a view that has not been measured yields a zero-size rectangle.
     */
    @NonNull
    public ViewRect getViewRect() {
        final int[] locations = new int[2];
        view.getLocationOnScreen(locations);
        final int l = locations[0];
        final int t = locations[1];
        final int r = l + view.getMeasuredWidth();
        final int b = t + view.getMeasuredHeight();
        return new ViewRect(l, t, r, b);
    }

    public float getVisibleRatio() {
        final ScreenSize size = getScreenSize();
        final View contentView = getContentView();
        if (size == null || contentView == null) {
            return 0f;
        }

        final int[] locations = new int[2];
        contentView.getLocationOnScreen(locations);
        final int contentViewAbsL = locations[0];
        final int contentViewAbsT = locations[1];
        final int contentViewAbsR = contentViewAbsL + contentView.getMeasuredWidth();
        final int contentViewAbsB = contentViewAbsT + contentView.getMeasuredHeight();
        final Rect contentViewAbs = new Rect(contentViewAbsL, contentViewAbsT, contentViewAbsR, contentViewAbsB);

        // Treats the screen as spanning from 0,0 to the provided width and height. For example,
        // content from 0 to 1080 wide on a 720-wide screen is clipped to a right edge of 720.
        final Rect intersectedContentViewAbs = new Rect(
                (contentViewAbs.left < 0) ? 0 : contentViewAbs.left,
                (contentViewAbs.top < 0) ? 0 : contentViewAbs.top,
                (contentViewAbs.right > size.width) ? size.width : contentViewAbs.right,
                (contentViewAbs.bottom > size.height) ? size.height : contentViewAbs.bottom
        );

        final ViewRect viewAbs = getViewRect();
        // For example, a view from top 1800 to bottom 2000 with a clipped content bottom of 1920
        // gives a visible height of 120 out of 200.
        final Rect intersectedViewAbs = new Rect(
                (viewAbs.left < intersectedContentViewAbs.left) ? intersectedContentViewAbs.left : viewAbs.left,
                (viewAbs.top < intersectedContentViewAbs.top) ? intersectedContentViewAbs.top : viewAbs.top,
                (viewAbs.right > intersectedContentViewAbs.right) ? intersectedContentViewAbs.right : viewAbs.right,
                (viewAbs.bottom > intersectedContentViewAbs.bottom) ? intersectedContentViewAbs.bottom : viewAbs.bottom
        );

        final int viewWidth = viewAbs.getWidth();
        final int viewHeight = viewAbs.getHeight();
        // A zero-area view has no visible part, so 0 is returned rather than dividing by zero.
        if (viewWidth <= 0 || viewHeight <= 0) {
            return 0f;
        }
        // Example: a 200 by 100 view has an area of 20000; a 200 by 50 intersection has 10000,
        // giving a ratio of 0.5. Both products are computed as int before conversion to float.
        final float viewArea = viewWidth * viewHeight;
        final int interWidth = intersectedViewAbs.width();
        final int interHeight = intersectedViewAbs.height();
        if (interWidth <= 0 || interHeight <= 0) {
            return 0f;
        }
        final float interArea = interWidth * interHeight;
        final float ratio = interArea / viewArea;
        // A view that does not overlap the content area in either direction has returned 0 above.
        return (ratio < 0f) ? 0f : ratio;
    }
}

// Stand-in for androidx.core's NestedScrollView (an Android AAR that no registry serves as a jar): a vertical
// scroll view whose scrolling the framework's ScrollView does, with NestedScrollView's own scroll listener.
package androidx.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class NestedScrollView extends ScrollView {
    public interface OnScrollChangeListener {
        void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }

    public NestedScrollView(Context context) {
        super(context);
    }

    public NestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        super.setOnScrollChangeListener(listener == null ? null
                : (v, scrollX, scrollY, oldScrollX, oldScrollY) -> listener.onScrollChange(this, scrollX, scrollY, oldScrollX, oldScrollY));
    }

    /** Smooth scroll to (x, y); nested scrolling is not modelled, so withNestedScrolling changes nothing. */
    public void smoothScrollTo(int x, int y, boolean withNestedScrolling) {
        smoothScrollTo(x, y);
    }
}

// Stand-in for androidx.core's WrappedDrawable (an AAR this build can't use): a drawable that wraps another.
package androidx.core.graphics.drawable;

import android.graphics.drawable.Drawable;

public interface WrappedDrawable {
    Drawable getWrappedDrawable();
}

/*
 * Stores the given asset map and, when it can, an application context taken from a drawable
 * callback; assetFolder is left null.
 */
package app.context;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import java.util.HashMap;

public final class CallbackContextHolder {
    public final String assetFolder;
    public final Context context;
    public final HashMap assets;
    public static final Object LOCK = new Object();

    public CallbackContextHolder(Drawable.Callback callback, HashMap stringContext) {
        if (!TextUtils.isEmpty(null)) {
            throw null;
        }
        this.assetFolder = null;
        this.assets = stringContext;
        // Only a View callback can supply a context
        if (callback instanceof View) {
            // Keeping the application context rather than the view's own context means the holder
            // holds no reference to the view's possibly shorter-lived context.
            this.context = ((View) callback).getContext().getApplicationContext();
        } else {
            // A null callback also lands here, because instanceof is false for null.
            this.context = null;
        }
    }
}

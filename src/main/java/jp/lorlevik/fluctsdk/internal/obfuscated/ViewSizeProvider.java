/*
 * Reports the real display size in pixels for the display that a view is attached to.
 */
package jp.lorlevik.fluctsdk.internal.obfuscated;

import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

public class ViewSizeProvider {

    private final View view;

    public ViewSizeProvider(View view) {
        this.view = view;
    }

    @Nullable
    public ScreenSize getSize() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Display display = ViewCompat.getDisplay(this.view);

        // When the view has no display yet, callers get null and must handle it.
        if (display == null) {
            return null;
        }

        display.getRealMetrics(displayMetrics);

        return new ScreenSize(displayMetrics.widthPixels, displayMetrics.heightPixels);
    }

}

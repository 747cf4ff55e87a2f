/*
 * Declares the view side of an ad player: the Android View it wraps, prepare and release, a
 * drawable, visibility, and callback binding through a weak reference.
 */
package ads.player;

import android.graphics.drawable.Drawable;
import android.view.View;

import java.lang.ref.WeakReference;

import ui.UiComponent;

public interface AdPlayerView extends UiComponent {
    void bindCallback(Object target, WeakReference weakReference, boolean enabled);

    View getView();

    void prepare();

    void release();

    void setDrawable(Drawable drawable);

    void setVisible(boolean visible);
}

/*
 * Marks every long click as consumed by returning true, so the view shows no context menu for it.
 */
package app.image2;

import android.view.View;

public final class ConsumeLongClickListener implements View.OnLongClickListener {
    @Override
    public final boolean onLongClick(View v) {
        return true;
    }
}

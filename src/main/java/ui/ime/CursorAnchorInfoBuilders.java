/*
 * Sets the builder's editor bounds info, converting the same rectangle for both the editor bounds
 * and the handwriting bounds. Returns the builder so calls can be chained.
 */
package ui.ime;

import android.view.inputmethod.CursorAnchorInfo;

import kotlin.jvm.JvmStatic;

import graphics.AndroidMatrixUtils;

import compat.GeocoderCompat;

import geometry.FloatRect;

public abstract class CursorAnchorInfoBuilders {
    @JvmStatic
    public static final CursorAnchorInfo.Builder withEditorBounds(CursorAnchorInfo.Builder _this, FloatRect rect) {
        return _this.setEditorBoundsInfo(GeocoderCompat.newBuilder().setEditorBounds(AndroidMatrixUtils.toAndroidRect(rect)).setHandwritingBounds(AndroidMatrixUtils.toAndroidRect(rect)).build());
    }
}

// Stand-in for Material Components' MaskableFrameLayout (an AAR no registry here serves): a frame whose
// children are drawn clipped to its mask rectangle.
package com.google.android.material.carousel

import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.widget.FrameLayout

open class MaskableFrameLayout(context: Context) : FrameLayout(context) {
    val maskRect = RectF()

    companion object {
        /** Draws the children clipped to the mask. */
        @JvmStatic
        fun b(layout: MaskableFrameLayout, canvas: Canvas) {
            val save = canvas.save()
            if (!layout.maskRect.isEmpty) canvas.clipRect(layout.maskRect)
            layout.dispatchDrawChildren(canvas)
            canvas.restoreToCount(save)
        }
    }

    private fun dispatchDrawChildren(canvas: Canvas) = super.dispatchDraw(canvas)
}

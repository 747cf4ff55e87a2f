// Stand-in for Material Components' CanvasCompat (an AAR no registry here serves).
package com.google.android.material.canvas

import android.graphics.Canvas

open class CanvasCompat {
    fun interface CanvasOperation {
        fun run(canvas: Canvas)
    }
}

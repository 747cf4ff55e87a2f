// Stand-in for Material Components' BottomSheetDragHandleView (an AAR no registry here serves): the handle
// of a bottom sheet; its accessibility action clicks it.
package com.google.android.material.bottomsheet

import android.content.Context
import android.view.View

open class BottomSheetDragHandleView(context: Context) : View(context) {
    companion object {
        @JvmStatic
        fun c(handle: BottomSheetDragHandleView, view: View): Boolean = handle.performClick()
    }
}

/*
 * Walks a view tree depth first, calling the handler on each child and then descending into it if
 * it is a ViewGroup; the group passed in is never handled itself.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common.utils

import android.view.View
import android.view.ViewGroup

object PFXViewUtil {

    fun handleSubViews(viewGroup: ViewGroup, h: PFXViewHandle) {
        // Read once on entry, so the loop runs exactly that many times.
        val childCount = viewGroup.childCount

        if (childCount > 0) {
            var i = 0
            while (true) {
                val v = viewGroup.getChildAt(i)

                h.handle(v)

                if (v is ViewGroup) {
                    handleSubViews(v, h)
                }

                i++

                if (i >= childCount) {
                    break
                }
            }
        }
    }

    interface PFXViewHandle {
        fun handle(v: View)
    }
}

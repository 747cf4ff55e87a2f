// Stand-in for androidx.core's ViewCompat (an AAR this build can't use) under its minified name: c(view, event) is
// ViewCompat's dispatch of an unhandled key event before the view hierarchy, which the first commit holds as
// app.ui3.AppUiUtils.dispatchUnhandledKeyEvent (the pre-API-28 manager kept in a view tag).
package androidx.core.view

import android.view.KeyEvent
import android.view.View
import app.ui3.AppUiUtils

object Y_2 {
    @JvmStatic
    fun c(view: View?, event: KeyEvent): Boolean = view != null && AppUiUtils.dispatchUnhandledKeyEvent(view, event)
}

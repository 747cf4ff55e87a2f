// Stand-in, not first-commit code: androidx.core.view.j0_2.a(window, decorFits) is AndroidX core's WindowCompat API 30
// path (the core AAR can't be used here): the platform's Window.setDecorFitsSystemWindows(decorFits).
package androidx.core.view

import android.view.Window

object j0_2 {
    @JvmStatic fun a(window: Window, decorFitsSystemWindows: Boolean) = window.setDecorFitsSystemWindows(decorFitsSystemWindows)
}

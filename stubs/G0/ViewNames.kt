// Aliases, not first-commit code: G0.ComposeView is Compose's ComposeView (the stand-in, as G0.w0_2), and
// G0.m1_2.a the view composition strategy that lowered code hands it (the stand-in's default).
package G0

import androidx.compose.ui.platform.ViewCompositionStrategy

typealias ComposeView = androidx.compose.ui.platform.ComposeView

object m1_2 {
    @JvmField val a: ViewCompositionStrategy = ViewCompositionStrategy.Default
}

// Glue, not first-commit code:
// G0.m1_2.a is the view composition strategy that lowered code hands Compose's ComposeView (the stand-in's default).
package G0

import androidx.compose.ui.platform.ViewCompositionStrategy

object m1_2 {
    @JvmField val a: ViewCompositionStrategy = ViewCompositionStrategy.Default
}

// Glue, not first-commit code: the minified names under which the first commit's lowered code reaches Compose UI's
// composed and zIndex modifiers and the absolute alignments (served: androidx.compose.ui).
// Forwarding, so that the first commit's lines stay as written; the mapping is the one in docs/shortened-names.tsv.
package g0

import androidx.compose.ui.composed
import androidx.compose.ui.zIndex

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize

object a_2 {
    /** b(modifier, inspectorInfo, factory) = composed(inspectorInfo, factory), the factory a lowered composable
     *  (modifier, composer, changed) -> modifier; e(modifier, z) = zIndex(z). */
    @JvmStatic
    fun b(modifier: Modifier, inspectorInfo: (androidx.compose.ui.platform.InspectorInfo) -> Unit,
          factory: (Modifier, Composer, Int) -> Modifier): Modifier =
        modifier.composed(inspectorInfo) { factory(this, androidx.compose.runtime.currentComposer, 0) }

    @JvmStatic
    fun e(modifier: Modifier, zIndex: Float): Modifier = modifier.zIndex(zIndex)

    /** a / b as values: the absolute top-left / top-right alignments (a popup's reference corner). */
    @JvmField val a: Alignment = androidx.compose.ui.AbsoluteAlignment.TopLeft
    @JvmField val b: Alignment = androidx.compose.ui.AbsoluteAlignment.TopRight
}

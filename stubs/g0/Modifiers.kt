// Glue, not first-commit code: the minified names under which the first commit's lowered code reaches Compose UI's
// Modifier, Alignment and modifier materialization (served: androidx.compose.ui). Aliases and forwarding objects,
// so that the first commit's lines stay as written; the mapping is the one in docs/shortened-names.tsv.
package g0

import androidx.compose.ui.composed
import androidx.compose.ui.zIndex

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize

/** Modifier's companion: a = the empty modifier that chains start from. */
object o_2 {
    @JvmField val a: Modifier = Modifier
}

/** Alignment's companion, in its declaration order. */
object b_2 {
    @JvmField val a: Alignment = Alignment.TopStart
    @JvmField val b: Alignment = Alignment.TopCenter
    @JvmField val c: Alignment = Alignment.TopEnd
    @JvmField val d: Alignment = Alignment.CenterStart
    @JvmField val e: Alignment = Alignment.Center
    @JvmField val f: Alignment = Alignment.CenterEnd
    @JvmField val g: Alignment = Alignment.BottomStart
    @JvmField val h: Alignment = Alignment.BottomCenter
    @JvmField val i: Alignment = Alignment.BottomEnd
    @JvmField val j: Alignment.Vertical = Alignment.Top
    @JvmField val k: Alignment.Vertical = Alignment.CenterVertically
    @JvmField val l: Alignment.Vertical = Alignment.Bottom
    @JvmField val m: Alignment.Horizontal = Alignment.Start
    @JvmField val n: Alignment.Horizontal = Alignment.CenterHorizontally
    @JvmField val o: Alignment.Horizontal = Alignment.End
}

/** d = the modifier of a layout node, materialized in the composition (composed modifiers and locals resolved). */
object a_2 {
    @JvmStatic
    fun d(composer: Composer, modifier: Modifier): Modifier = composer.materialize(modifier)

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

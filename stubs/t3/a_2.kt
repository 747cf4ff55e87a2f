// Forwarding object, not first-commit code: t3.a_2.q(hash, composer, key, setter) is the outline that lowered
// layout code calls to set a node's composite key hash (the ComposeUiNode.SetCompositeKeyHash step).
// c / s / k: the settings row and string resource outlines (below); v a spacer that may end its row or column;
// f / d / e: the remembered measurer, scope and constraint set of an inline ConstraintLayout.
package t3

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.dp
import lowered.callValue

object a_2 {
    /** The remembered constraint layout pieces of a ConstraintLayout laid out inline (helpers.ComposerHelpers): f its measurer, d its scope, e its constraint set. */
    @JvmStatic fun f(density: androidx.compose.ui.unit.Density, composer: Composer): g1.s_2 = helpers.ComposerHelpers.rememberMeasurer(density, composer)
    @JvmStatic fun d(composer: Composer): androidx.constraintlayout.compose.ConstraintLayoutScope = helpers.ComposerHelpers.rememberLayoutScope(composer)
    @JvmStatic fun e(scope: androidx.constraintlayout.compose.ConstraintLayoutScope, composer: Composer): g1.p_2 =
        helpers.ComposerHelpers.rememberConstraintSet(scope, composer)

    /** Ends three groups that lowered code opened, innermost first: a node's end for each true flag, else a group's. */
    @JvmStatic
    fun t(composer: Composer, first: Boolean, second: Boolean, third: Boolean) {
        for (isNode in booleanArrayOf(first, second, third)) if (isNode) composer.endNode() else composer.endReplaceGroup()
    }

    @JvmStatic
    fun <T> q(hash: Int, composer: Composer, key: Int, setter: T.(Int) -> Unit) {
        if (composer.inserting || composer.rememberedValue() != hash) {
            composer.updateRememberedValue(hash)
            composer.apply(key, setter)
        }
    }

    /** q with the setter typed loosely (F0.k_2.j, whose node type is internal to Compose UI). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun q(hash: Int, composer: Composer, key: Int, setter: Any) = q(hash, composer, key, setter as Any?.(Int) -> Unit)

    /** c: the outline before a settings row: a [padding] dp spacer below [above], then [row] at [fraction] of the width. */
    @JvmStatic
    fun c(above: androidx.compose.ui.Modifier, padding: Float, composer: Composer, row: androidx.compose.ui.Modifier, fraction: Float): androidx.compose.ui.Modifier {
        D.d_2.b(composer, androidx.compose.foundation.layout.c_2.e(above, padding))
        return androidx.compose.foundation.layout.c_2.c(row, fraction)
    }

    /** s: the outline after it: ends the row's node ([isNode]), then a [padding] dp spacer. */
    @JvmStatic
    fun s(composer: Composer, isNode: Boolean, base: androidx.compose.ui.Modifier, padding: Float, spacerComposer: Composer) {
        if (isNode) composer.endNode() else composer.endReplaceGroup()
        D.d_2.b(spacerComposer, androidx.compose.foundation.layout.c_2.e(base, padding))
    }

    /** k: the outline of a string resource read in its own group: opens the replace group [key], reads [id] (the
     *  stringResource stand-in), then ends the group (a node when [isNode]). */
    @JvmStatic
    fun k(composer: Composer, key: Int, id: Int, readComposer: Composer, isNode: Boolean): String {
        composer.startReplaceGroup(key)
        val text = readComposer.callValue(0) { androidx.compose.ui.res.stringResource(id) }
        if (isNode) composer.endNode() else composer.endReplaceGroup()
        return text
    }

    /** g: ends the open group ([isNode]: a node), starts the replace group [key] and reads its remembered value. */
    @JvmStatic
    fun g(composer: Composer, isNode: Boolean, key: Int): Any? {
        if (isNode) composer.endNode() else composer.endReplaceGroup()
        composer.startReplaceGroup(key)
        return composer.rememberedValue()
    }

    /** a: a [space] dp wide spacer after [base], then [size] in sp. */
    @JvmStatic
    fun a(base: androidx.compose.ui.Modifier, space: Float, composer: Composer, size: Int): androidx.compose.ui.unit.TextUnit {
        D.d_2.b(composer, androidx.compose.foundation.layout.c_2.n(base, space))
        return androidx.compose.ui.unit.TextUnit(size.toFloat(), androidx.compose.ui.unit.TextUnitType.Sp)
    }

    /** m: a [space] dp wide spacer after [base], then the string [id]. */
    @JvmStatic
    fun m(base: androidx.compose.ui.Modifier, space: Float, composer: Composer, id: Int, stringComposer: Composer): String {
        D.d_2.b(composer, androidx.compose.foundation.layout.c_2.n(base, space))
        return app.ui.UiHelpers.string(stringComposer, id)
    }

    /** l: a [height] dp spacer below [base], then the string [id] (the first start's guide pages). */
    @JvmStatic
    fun l(base: androidx.compose.ui.Modifier, height: Float, composer: Composer, id: Int, stringComposer: Composer): String =
        texthelpers.StringCalls.spacedString(base, height, composer, id, stringComposer)

    /** v: a [size] dp spacer (square, so it spaces a row or a column), then the end of the node ([isNode]) or nothing. */
    @JvmStatic
    fun v(modifier: androidx.compose.ui.Modifier, size: Float, composer: Composer, isNode: Boolean) {
        D.d_2.b(composer, modifier.then(androidx.compose.ui.Modifier.size(size.dp)))
        if (isNode) composer.endNode()
    }
}

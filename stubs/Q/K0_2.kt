// Bridge, not first-commit code: Q.K0_2.k(modifier, shape, backgroundColor, contentColor, border, elevation, content,
// composer, changed, default) and Q.K0_2.d(..., elevation as an int, ...) stand for material's
// Card(modifier, shape, backgroundColor, contentColor, border, elevation, content) as lowered code calls it, with its
// default mask (bit 0 modifier, 1 shape, 2 backgroundColor, 3 contentColor, 4 border, 5 elevation).
// Q.K0_2.e is material3's LinearProgressIndicator (see below), or with a Float thickness material's Divider;
// Q.K0_2.t(selectedColor, unselectedColor, composer, changed) is material's RadioButtonDefaults.colors.
package Q

import androidx.compose.foundation.BorderStroke
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import lowered.call
import lowered.callValue
import lowered.colorOf
import lowered.isDefault

object K0_2 {
    @JvmStatic
    fun k(
        modifier: Modifier?, shape: Shape?, backgroundColor: Any?, contentColor: Any?, border: BorderStroke?,
        elevation: Float, content: Any, composer: Composer, changed: Int, default: Int,
    ) = card(modifier, shape, backgroundColor, contentColor, border, elevation, content, composer, default)

    @JvmStatic
    fun d(
        modifier: Modifier?, shape: Shape?, backgroundColor: Any?, contentColor: Any?, border: BorderStroke?,
        elevation: Int, content: Any, composer: Composer, changed: Int, default: Int,
    ) = card(modifier, shape, backgroundColor, contentColor, border, elevation.toFloat(), content, composer, default)

    /** d with the elevation as a float (the permission dialog's surface). */
    @JvmStatic
    fun d(
        modifier: Modifier?, shape: Shape?, backgroundColor: Any?, contentColor: Any?, border: BorderStroke?,
        elevation: Float, content: Any, composer: Composer, changed: Int, default: Int,
    ) = card(modifier, shape, backgroundColor, contentColor, border, elevation, content, composer, default)

    /** e(modifier, color, strokeCap, gapSize, composer, changed, default): material3's indeterminate
     *  LinearProgressIndicator in [color] (strokeCap 0 butt, 1 round, 2 square), with its default mask. */
    @JvmStatic
    fun e(modifier: Modifier?, color: Any?, strokeCap: Int, gapSize: Float, composer: Composer, changed: Int, default: Int) = composer.call(0) {
        androidx.compose.material3.LinearProgressIndicator(
            modifier = if (default.isDefault(0) || modifier == null) Modifier else modifier,
            color = colorOf(color),
            strokeCap = when (strokeCap) {
                1 -> androidx.compose.ui.graphics.StrokeCap.Round
                2 -> androidx.compose.ui.graphics.StrokeCap.Square
                else -> androidx.compose.ui.graphics.StrokeCap.Butt
            },
        )
    }

    /**
     * e with a Float third argument: material's Divider(modifier, color, thickness in dp, startIndent in dp); bits 0-3 of
     * [default] leave modifier, color, thickness and startIndent at their defaults.
     */
    @JvmStatic
    fun e(modifier: Modifier?, color: Any?, thickness: Float, startIndent: Float, composer: Composer, changed: Int, default: Int) = composer.call(0) {
        androidx.compose.material.Divider(
            modifier = if (default.isDefault(0) || modifier == null) Modifier else modifier,
            color = if (default.isDefault(1)) MaterialTheme.colors.onSurface.copy(alpha = 0.12f) else colorOf(color),
            thickness = if (default.isDefault(2)) 1.dp else thickness.dp,
            startIndent = if (default.isDefault(3)) 0.dp else startIndent.dp,
        )
    }

    /**
     * c(onClick, modifier, enabled, interactionSource, elevation, shape, border, colors, contentPadding, content, composer,
     * changed, default): material's Button, with its default mask (bit 2 enabled, 3 interactionSource, 4 elevation,
     * 5 shape, 6 border, 7 colors, 8 contentPadding).
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun c(
        onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, interactionSource: Any?, elevation: androidx.compose.material.ButtonElevation?,
        shape: Shape?, border: BorderStroke?, colors: androidx.compose.material.ButtonColors?, contentPadding: androidx.compose.foundation.layout.PaddingValues?,
        content: Any, composer: Composer, changed: Int, default: Int,
    ) = composer.call(0) {
        androidx.compose.material.Button(
            onClick, modifier ?: Modifier, default.isDefault(2) || enabled,
            elevation = if (default.isDefault(4)) androidx.compose.material.ButtonDefaults.elevation() else elevation,
            shape = if (default.isDefault(5) || shape == null) MaterialTheme.shapes.small else shape,
            border = if (default.isDefault(6)) null else border,
            colors = if (default.isDefault(7) || colors == null) androidx.compose.material.ButtonDefaults.buttonColors() else colors,
            contentPadding = if (default.isDefault(8) || contentPadding == null) androidx.compose.material.ButtonDefaults.ContentPadding else contentPadding,
            content = content.unchecked<@Composable androidx.compose.foundation.layout.RowScope.() -> Unit>(),
        )
    }

    @Suppress("UNCHECKED_CAST")
    private fun card(
        modifier: Modifier?, shape: Shape?, backgroundColor: Any?, contentColor: Any?, border: BorderStroke?,
        elevation: Float, content: Any, composer: Composer, default: Int,
    ) = composer.call(0) {
        val background = if (default.isDefault(2)) MaterialTheme.colors.surface else colorOf(backgroundColor)
        Card(
            modifier = if (default.isDefault(0) || modifier == null) Modifier else modifier,
            shape = if (default.isDefault(1) || shape == null) MaterialTheme.shapes.medium else shape,
            backgroundColor = background,
            contentColor = if (default.isDefault(3)) contentColorFor(background) else colorOf(contentColor),
            border = if (default.isDefault(4)) null else border,
            elevation = if (default.isDefault(5)) 1.dp else elevation.dp,
            content = content as @Composable () -> Unit,
        )
    }

    // A plain checkcast: Kotlin's `as` to a function type checks the arity, and a ComposableLambda answers 2 first.
    @Suppress("UNCHECKED_CAST")
    private fun <T> Any.unchecked() = this as T

    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun t(selectedColor: Any?, unselectedColor: Any?, composer: Composer, changed: Int): androidx.compose.material.RadioButtonColors =
        composer.callValue(0) { androidx.compose.material.RadioButtonDefaults.colors(colorOf(selectedColor), colorOf(unselectedColor)) }
}

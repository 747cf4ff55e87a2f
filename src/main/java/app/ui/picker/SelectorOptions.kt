/*
 * Holds an immutable set of selector appearance settings: three flags, colors, dimensions, an
 * alpha and two six-color lists whose defaults are the same values in reverse order. Its companion
 * adds a static copy that always turns enabled off.
 */
package app.ui.picker

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class SelectorOptions(
    val enabled: Boolean = false,
    val showSurface: Boolean = true,
    val selectEffectEnabled: Boolean = true,
    val color: Color = Color.White.copy(alpha = 0.7F),
    val width: Dp = 0.5.dp,
    val alpha: Float = 0.5F,
    val cornerEffect: Dp = 4.dp,
    val colorSurface: Color = Color(0x99FFFFFF),
    val colorEffect: Color = Color(0xFFE6E6E6),
    val lightPalletAbove: List<Color> = listOf(
        Color(0xE6FFFFFF),
        Color(0xE6FFFFFF),
        Color(0xB3FFFFFF),
        Color(0xB3FFFFFF),
        Color(0x80FFFFFF),
        Color(0x80FFFFFF)
    ),
    val lightPalletBelow: List<Color> = listOf(
        Color(0x80FFFFFF),
        Color(0x80FFFFFF),
        Color(0xB3FFFFFF),
        Color(0xB3FFFFFF),
        Color(0xE6FFFFFF),
        Color(0xE6FFFFFF)
    )
){
    /**
     * JvmStatic exposes copy as a static method for Java callers; it is separate from the member
     * copy a data class generates, which takes named field arguments.
     */
    companion object {
        /**
         * Copies [options] with `enabled` off; `showSurface` is kept only when bit 2 of [mask] is set.
         */
        @JvmStatic
        fun copy(options: SelectorOptions, selectEffectEnabled: Boolean, mask: Int): SelectorOptions {
            // Only the bit with value 2 is tested: mask 2 or 3 keeps options.showSurface, while
            // mask 0, 1 or 4 forces false.
            val surface = if ((mask and 2) != 0) {
                options.showSurface
            } else false
            // Both lists are passed on by reference, so the result shares the same List instances
            // with options.
            val above = options.lightPalletAbove
            val below = options.lightPalletBelow
            // enabled is always false whatever options held, and selectEffectEnabled comes from
            // the argument; every other field is taken from options as it is.
            return SelectorOptions(
                enabled = false,
                showSurface = surface,
                selectEffectEnabled = selectEffectEnabled,
                color = options.color,
                width = options.width,
                alpha = options.alpha,
                cornerEffect = options.cornerEffect,
                colorSurface = options.colorSurface,
                colorEffect = options.colorEffect,
                lightPalletAbove = above,
                lightPalletBelow = below
            )
        }
    }
}

/*
 * Stores a shader-backed text foreground together with its alpha. The colour always reports
 * unspecified, and the brush returns the stored shader. Two instances are equal by value,
 * comparing both the shader and the alpha.
 */
package app.ui.style

import U.*

import graphics.Brush
import graphics.ColorValue
import graphics.ShaderValue

class BrushStyle(
    val value: ShaderValue,
    override val alpha: Float,
) : TextForegroundStyle {
    override val color: Long
        get() = ColorValue.Unspecified

    override val brush: Brush
        get() = value

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BrushStyle) return false
        if (value != other.value) return false
        // compareTo treats NaN as equal to NaN and 0.0 as different from -0.0. This stays
        // consistent with the float hashCode below.
        return alpha.compareTo(other.alpha) == 0
    }

    override fun hashCode(): Int {
        var result = value.hashCode()
        result = 31 * result + alpha.hashCode()
        return result
    }

    override fun toString(): String {
        return "BrushStyle(value=$value, alpha=$alpha)"
    }

}

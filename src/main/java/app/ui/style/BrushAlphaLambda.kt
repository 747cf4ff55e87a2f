package app.ui.style

import U.*

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Zero-argument lambda that serves either the alpha or the style itself, chosen by kind at
 * construction.
 */
class BrushAlphaLambda(val source: TextForegroundStyle, val kind: Int) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        // Kind 0 yields the style's alpha, any other kind the style itself.
        return when (kind) {
            0 -> source.alpha
            else -> source
        }
    }
}

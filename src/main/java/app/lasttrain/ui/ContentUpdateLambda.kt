/*
 * Holds the arguments for one SearchUiHelpers.AnimatedOverlay call so they can be passed as a
 * (Composer, Int) function.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.lasttrain.ui


import U.*
import app.showcase.ShowcaseMsg
import app.text.SearchUiHelpers
import androidx.compose.runtime.internal.ComposableLambda
import U.e_2
import androidx.compose.runtime.Composer

class ContentUpdateLambda(
    private val flag: Boolean,
    private val index: Int,
    private val count: Int,
    private val onFinish: () -> Unit,
    private val state: ShowcaseMsg,
    private val scale: Float,
    private val content: ComposableLambda,
    private val changedFlags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        // Forwards every stored argument with the given composer, ignores p2, and passes
        // changedFlags with its lowest bit set through e_2.P.
        SearchUiHelpers.AnimatedOverlay(
            flag,
            index,
            count,
            onFinish,
            state,
            scale,
            content,
            p1,
            e_2.P(changedFlags or 0x1),
        )
    }
}

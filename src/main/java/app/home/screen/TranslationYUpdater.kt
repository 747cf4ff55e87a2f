/*
 * Sets a graphics layer's vertical translation from a state value while a swap runs, and to zero
 * otherwise.
 */
package app.home.screen

import U.*

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

class TranslationYUpdater(
    private val isSwapping: MutableState<Boolean>,
    private val translationY: State<*>,
    private val target: Int
) : Function1<GraphicsLayerScope, Unit> {
    // target 0 uses the top translation, any other value the bottom one
    override fun invoke(scope: GraphicsLayerScope) {
        when (target) {
            // The value is cast to Number, so a non-numeric state throws while swapping; target
            // does not change the result.
            0 -> scope.translationY = if (isSwapping.value) (translationY.value as Number).toFloat() else 0f
            else -> scope.translationY = if (isSwapping.value) (translationY.value as Number).toFloat() else 0f
        }
    }
}

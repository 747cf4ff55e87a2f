package app.routes.ui

import animation.AnimatableValue
import animation.TweenSpecs
import kotlinx.coroutines.CoroutineScope

/**
 * Animates to 1 when [contour] is set, else to 0, then calls [onFinished].
 */
class AnimateToggleCoroutine(
    val animatable: AnimatableValue,
    val contour: Boolean,
    val targetValue: TweenSpecs,
    val onFinished: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        animatable.animateTo(if (contour) 1.0f else 0.0f, targetValue)
        // Called only after animateTo returns normally. If animateTo throws or is cancelled,
        // onFinished never runs.
        onFinished()
    }
}

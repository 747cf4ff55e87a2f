/*
 * Coroutine body that animates a float toward 1 or 0 with the given spec and reports completion
 * afterwards.
 */
package app.routes.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.CoroutineScope

/**
 * Animates to 1 when [contour] is set, else to 0, then calls [onFinished].
 */
class AnimateToggleCoroutine(
    val animatable: Animatable<Float, AnimationVector1D>,
    val contour: Boolean,
    val targetValue: AnimationSpec<Float>,
    val onFinished: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        animatable.animateTo(if (contour) 1.0f else 0.0f, targetValue)
        // Runs only after animateTo returns normally; a cancelled animation never reaches it.
        onFinished()
    }
}

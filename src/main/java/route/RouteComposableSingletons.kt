package route

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/** The route overview's composable constants (TimetableComposable 5): the line bar is a coloured card with nothing in it. */
object RouteComposableSingletons {
    @JvmField val lineBarContent: ComposableLambda = composableLambdaInstance(-1, false) { _: androidx.compose.runtime.Composer, _: Int -> }
}

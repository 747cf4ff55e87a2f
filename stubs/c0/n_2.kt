// Bridge, not first-commit code: c0.n_2.c(key, block, composer) stands for Compose's rememberComposableLambda(key,
// true, block): the composable lambda that lowered code remembers in the current composition.
package c0

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda

object n_2 {
    @JvmStatic
    fun c(key: Int, block: Any, composer: Composer): ComposableLambda = composableLambda(composer, key, true, block)
}

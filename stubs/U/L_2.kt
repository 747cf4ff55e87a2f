// Bridge, not first-commit code: U.L_2 stands for Compose's effect functions as lowered code calls them:
// e(composer, key, block) = LaunchedEffect(key, block), g(key1, key2, block, composer) = LaunchedEffect(key1, key2,
// block), c(key, effect, composer) = DisposableEffect(key, effect), i(effect, composer) = SideEffect(effect).
package U

import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import kotlinx.coroutines.CoroutineScope
import lowered.call

@Suppress("UNCHECKED_CAST")
object L_2 {
    @JvmStatic
    fun e(composer: Composer, key: Any?, block: Any) =
        composer.call(0) { LaunchedEffect(key, block as suspend CoroutineScope.() -> Unit) }

    @JvmStatic
    fun g(key1: Any?, key2: Any?, block: Any, composer: Composer) =
        composer.call(0) { LaunchedEffect(key1, key2, block as suspend CoroutineScope.() -> Unit) }

    /** The composable forms of e and g (half-lowered code): LaunchedEffect itself. */
    @androidx.compose.runtime.Composable
    fun e(key: Any?, block: suspend CoroutineScope.() -> Unit) = LaunchedEffect(key, block)

    @androidx.compose.runtime.Composable
    fun g(key1: Any?, key2: Any?, block: suspend CoroutineScope.() -> Unit) = LaunchedEffect(key1, key2, block)

    @JvmStatic
    fun c(key: Any?, effect: Any, composer: Composer) =
        composer.call(0) { DisposableEffect(key, effect as DisposableEffectScope.() -> DisposableEffectResult) }

    @JvmStatic
    fun i(effect: () -> Unit, composer: Composer) = composer.call(0) { SideEffect(effect) }
}

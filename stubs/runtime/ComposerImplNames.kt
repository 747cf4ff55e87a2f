// Glue, not first-commit code: the runtime names that app/screens/ScreenLambda and the traffic list's item lambdas call
// (docs/shortened-names.tsv): ComposerImpl's shouldSkip() = skipping and currentCompositionLocalMap() (the property, read
// as a function); runtime.ComposerHelpers.updateNode and ComposeUtils.updateNode with a loosely typed node setter
// (U.e_2.J); ComposeUtils' neverEqualPolicy, mutableStateWithPolicy and collectAsState; ComposerEmptyMarker's policy;
// and rememberCoroutineScope's lowered parts, CoroutineScopes.createCompositionScope and the CoroutineHolder that
// cancels its scope when the slot is forgotten.
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package runtime

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import kotlinx.coroutines.cancel
import lowered.callValue

fun Composer.shouldSkip(): Boolean = skipping

fun Composer.currentCompositionLocalMap(): androidx.compose.runtime.CompositionLocalMap = currentCompositionLocalMap

/** runtime.ComposerHelpers.updateNode(composer, value, setter): Compose's Updater.set with a node setter typed loosely (U.e_2.J). */
object ComposerHelpers {
    @JvmStatic
    fun updateNode(composer: Composer, value: Any?, setter: Any) = U.e_2.J(composer, value, setter)
}

/** runtime.ComposerEmptyMarker.neverEqualPolicy: the runtime's neverEqualPolicy(). */
object ComposerEmptyMarker {
    @JvmField val neverEqualPolicy: androidx.compose.runtime.SnapshotMutationPolicy<Any?> = androidx.compose.runtime.neverEqualPolicy()
}

fun ComposeUtils.neverEqualPolicy(): androidx.compose.runtime.SnapshotMutationPolicy<Any?> = androidx.compose.runtime.neverEqualPolicy()

fun <T> ComposeUtils.mutableStateWithPolicy(value: T, policy: androidx.compose.runtime.SnapshotMutationPolicy<T>): MutableState<T> =
    androidx.compose.runtime.mutableStateOf(value, policy)

/** collectAsState(flow, composer): the flow's value as a state, as lowered code collects it. */
fun <T> ComposeUtils.collectAsState(flow: kotlinx.coroutines.flow.StateFlow<T>, composer: Composer): androidx.compose.runtime.State<T> =
    composer.callValue(0) { flow.collectAsState() }

/**
 * The coroutine scope of a composition slot (rememberCoroutineScope's lowered form): CoroutineScopes.createCompositionScope
 * makes it on the composer's context, and the CoroutineHolder that holds it cancels it when the slot is forgotten.
 */
class CoroutineHolder(@JvmField val coroutineScope: kotlinx.coroutines.CoroutineScope) : androidx.compose.runtime.RememberObserver {
    override fun onRemembered() = Unit
    override fun onForgotten() = coroutineScope.cancel()
    override fun onAbandoned() = coroutineScope.cancel()
}

object CoroutineScopes {
    @JvmStatic
    fun createCompositionScope(context: kotlin.coroutines.CoroutineContext, composer: Composer): CoroutineHolder =
        CoroutineHolder(kotlinx.coroutines.CoroutineScope(composer.applyCoroutineContext + kotlinx.coroutines.Job() + context))
}

/** ComposeUtils.updateNode(composer, value, setter) with a node setter typed loosely (U.e_2.J), as lowered layout code hands NodeSetters' setters. */
fun ComposeUtils.updateNode(composer: Composer, value: Any?, setter: Any) = U.e_2.J(composer, value, setter)

// Bridge, not first-commit code: U.e_2.o(flow, composer) stands for Compose's StateFlow.collectAsState() as lowered
// code calls it (the state it gives is the mutable state that collectAsState keeps, as lowered code types it); its other members forward to the Compose runtime functions that lowered code calls under them
// (see docs/shortened-names.tsv), so that the first commit's lines stay as written.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package U

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.runtime.collectAsState
import kotlinx.coroutines.flow.StateFlow
import lowered.callValue

object e_2 {
    /** neverEqualPolicy() as lowered code calls it before a state made with that policy (B); Java reads the policy here. */
    @JvmStatic
    fun <T> D(): androidx.compose.runtime.SnapshotMutationPolicy<T> = androidx.compose.runtime.neverEqualPolicy()

    /** mutableStateOf(value, policy). */
    @JvmStatic
    fun <T> B(value: T, policy: androidx.compose.runtime.SnapshotMutationPolicy<T>): MutableState<T> = mutableStateOf(value, policy)

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> o(flow: StateFlow<T>, composer: Composer): MutableState<T> =
        composer.callValue(0) { flow.collectAsState() as MutableState<T> }

    @JvmStatic
    fun P(flags: Int): Int = updateChangedFlags(flags)

    /** The station list's restart lambdas name it ComposeUtils.toUpdatedFlags (import U.e_2 as ComposeUtils). */
    @JvmStatic
    fun toUpdatedFlags(flags: Int): Int = updateChangedFlags(flags)

    @JvmStatic
    fun <T> C(value: T): MutableState<T> = mutableStateOf(value)

    @JvmStatic
    fun y(value: Float): androidx.compose.runtime.MutableFloatState = androidx.compose.runtime.mutableFloatStateOf(value)

    @JvmStatic
    fun z(value: Int): MutableIntState = mutableIntStateOf(value)

    @JvmStatic
    fun v(composer: Composer): Int = composer.compoundKeyHash

    /** derivedStateOf: a state of [calculation]'s value, computed again when the states that it reads change. */
    @JvmStatic
    fun <T> u(calculation: () -> T): State<T> = androidx.compose.runtime.derivedStateOf(calculation)

    /** Updater.set: writes [value] to the node being built through [block] when it is new or has changed. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun J(composer: Composer, value: Any?, block: Any) {
        if (composer.inserting || composer.rememberedValue() != value) {
            composer.updateRememberedValue(value)
            composer.apply(value, block as Any.(Any?) -> Unit)
        }
    }

    /** snapshotFlow: a flow of [block]'s value, read again whenever the snapshot state that it reads changes. */
    @JvmStatic
    fun <T> K(block: () -> T): kotlinx.coroutines.flow.Flow<T> = androidx.compose.runtime.snapshotFlow(block)
}

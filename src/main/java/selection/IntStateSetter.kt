package selection

import androidx.compose.runtime.MutableIntState

/**
 * A wheel's pick (the reroute sheet's minute wheels, kinds 2 and 3, unnamed.RerouteContentLambda): the index the
 * wheel came to rest on goes into [state].
 */
class IntStateSetter(val state: MutableIntState, val kind: Int) : (Int) -> Unit {
    override fun invoke(index: Int) {
        state.intValue = index
    }
}

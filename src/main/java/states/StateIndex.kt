package states

import ad.fivead.BaseSdk

object StateIndex {
    /** The 0-based index of a state stored as an int counted from 1 (0 is unset and throws). */
    @JvmStatic
    fun indexOf(state: Int): Int = BaseSdk.stateOf(state)
}

/*
 * Callback that sets indexSelected back to 0; every kind value makes the same assignment.
 */
package unnamed

import androidx.compose.runtime.MutableIntState

class ResetIndexAction(
    @JvmField val indexSelected: MutableIntState,
    @JvmField val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> indexSelected.intValue = 0
            1 -> indexSelected.intValue = 0
            else -> indexSelected.intValue = 0
        }
    }
}

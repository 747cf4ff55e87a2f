/*
 * Callback that resets selectTimeOption to 0 and sets indexSelected to 1 for kind 0, or to 2 for
 * any other kind, so each mode starts at its first option.
 */
package unnamed

import androidx.compose.runtime.MutableIntState

class SelectTimeOptionAction(
    @JvmField val selectTimeOption: MutableIntState,
    @JvmField val indexSelected: MutableIntState,
    @JvmField val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                selectTimeOption.intValue = 0
                indexSelected.intValue = 1
            }
            else -> {
                selectTimeOption.intValue = 0
                indexSelected.intValue = 2
            }
        }
    }
}

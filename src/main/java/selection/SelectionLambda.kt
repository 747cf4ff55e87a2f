package selection

import androidx.compose.runtime.MutableState
import com.altezo.android.viewmodel.BriraRelDetailViewModel

/**
 * A tap on one alarm time of the alarm detail screen (kind 2): toggles the time at [index] and records in
 * [changedState] that the selection was changed on this screen.
 */
class SelectionLambda(
    val viewModel: BriraRelDetailViewModel,
    val index: Int,
    val changedState: MutableState<*>,
    val kind: Int,
) : (Boolean) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(checked: Boolean) {
        viewModel.updateAlarmTime(index)
        (changedState as MutableState<Any?>).value = true
    }
}

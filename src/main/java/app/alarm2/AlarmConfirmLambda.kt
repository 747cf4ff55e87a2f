/*
 * Acts as a three-argument function whose behaviour depends on kind. Kind 0 records a confirmed
 * alarm-time choice in the view model. Any other kind forwards a cancellation to
 * BufferedChannel.onCancelled. The two constructor fields are read as different types in each
 * case, so callers must pass values that match the kind.
 */
package app.alarm2

import U.*

import androidx.compose.runtime.MutableState
import com.altezo.android.model.AlarmDTO
import com.altezo.android.viewmodel.TransitAlarmViewModel
import kotlinx.coroutines.channels.BufferedChannel
import kotlin.coroutines.CoroutineContext

class AlarmConfirmLambda(
    private val kind: Int,
    private val viewModel: Any?,
    private val confirmDismiss: Any?
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (kind) {
            0 -> {
                // The arguments arrive untyped, so a value of the wrong type throws
                // ClassCastException here.
                val index = p1 as Int
                val alarm = p2 as AlarmDTO
                val alarmIndex = p3 as Int
                (confirmDismiss as MutableState<Boolean>).value = true
                val vm = viewModel as TransitAlarmViewModel
                vm.selectAlarmTime(false)
                vm.setAlarmTimeSelected(index, alarm, alarmIndex)
                Unit
            }
            else -> {
                val t = p1 as Throwable
                val cc = p3 as CoroutineContext
                // Here viewModel is used as a one-argument function and confirmDismiss as the
                // value. The order also changes: p2 is passed fourth, after the throwable.
                BufferedChannel.onCancelled(viewModel as (Any?) -> Any?, confirmDismiss, t, p2, cc)
            }
        }
    }
}

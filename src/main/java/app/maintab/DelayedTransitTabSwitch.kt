/*
 * When transitFlag is set, suspends for 100 ms and then requests the transit bottom tab, with no
 * check of any welcome state.
 */
package app.maintab

import androidx.compose.runtime.MutableState
import com.altezo.android.viewmodel.SharedViewModel
import kotlinx.coroutines.delay

/**
 * フラグが立っていれば、100ms 遅延後に乗換タブへ切り替える。
 */
class DelayedTransitTabSwitch(
    private val transitFlag: MutableState<Boolean>,
    private val sharedViewModel: SharedViewModel,
) {
    suspend fun execute() {
        if (!transitFlag.value) return
        delay(100)
        sharedViewModel.setBottomTabRoute("TrainsitNavTab")
    }
}

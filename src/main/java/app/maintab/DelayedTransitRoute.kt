/*
 * Requests the transit bottom tab after a 100 ms suspension, but only when welcomeFlag is set and
 * the view model reports the welcome as shown.
 */
package app.maintab

import androidx.compose.runtime.MutableState
import com.altezo.android.viewmodel.MainTabHostViewModel
import com.altezo.android.viewmodel.SharedViewModel
import kotlinx.coroutines.delay

/**
 * フラグが立っていてウェルカム表示中なら、100ms 遅延後に乗換タブへ切り替える。
 */
class DelayedTransitRoute(
    private val welcomeFlag: MutableState<Boolean>,
    private val mainTabViewModel: MainTabHostViewModel,
    private val sharedViewModel: SharedViewModel,
) {
    suspend fun execute() {
        if (!welcomeFlag.value) return
        if (mainTabViewModel.isShowWelcome()) {
            // If the caller's coroutine is cancelled during the pause, the request is never made.
            delay(100)
            sharedViewModel.setBottomTabRoute("TrainsitNavTab")
        }
    }
}

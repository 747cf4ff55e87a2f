/*
 * Acts as a suspending block that returns at once if the shared loading flag is set; otherwise it
 * sets the flag, waits 300 ms and then requests focus on the given requester.
 */
package app.timetable.select

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DebouncedClickCoroutine(private val loadingState: MutableState<Boolean>, private val onFinish: FocusRequester) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (loadingState.value) return
        loadingState.value = true
        delay(300)
        try {
            onFinish.requestFocus()
        } catch (e: Exception) {
            // フォーカス要求の失敗は無視する
        }
    }
}

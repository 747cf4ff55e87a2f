/*
 * A callback that starts a RefreshLoader in the given coroutine scope. The pull gesture returns at
 * once, while the reload and its flag updates run in the coroutine.
 */
package app.traffic

import U.*

import androidx.compose.runtime.MutableState
import com.altezo.android.viewmodel.TrafficViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RefreshAction(
    val scope: CoroutineScope,
    val viewModel: TrafficViewModel,
    val lineName: String,
    val alertState: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        scope.launch {
            RefreshLoader(viewModel, lineName, alertState).load()
        }
    }
}

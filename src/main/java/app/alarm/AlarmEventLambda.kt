package app.alarm

import androidx.navigation.NavController
import com.altezo.android.viewmodel.BriraRelListViewModel

/**
 * What the saved last-train alarms hear back from a screen over them (observeAlarmEvents):
 * kind 0 a "reloadData" flag (true reloads the list), any other kind a "callbackShowToast" message (shown); either
 * key is then removed from the list's entry, so that a result is taken once.
 */
class AlarmEventLambda(
    private val viewModel: BriraRelListViewModel,
    private val navController: NavController,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        val handle = navController.currentBackStackEntry?.savedStateHandle
        if (kind == 0) {
            if (value as Boolean) viewModel.dataSet()
            handle?.remove<Boolean>("reloadData")
        } else {
            viewModel.showToast(value as String?)
            handle?.remove<String>("callbackShowToast")
        }
        return Unit
    }
}

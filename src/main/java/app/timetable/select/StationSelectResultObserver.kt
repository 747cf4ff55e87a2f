/*
 * When run as a coroutine, registers an observer on the current back stack entry's saved-state
 * LiveData under the key stationSelect. A value written there reaches ScreenLambda, which holds
 * the handle, view model, navigation controller, focus manager and overlay.
 */
package app.timetable.select

import U.*

import androidx.compose.ui.focus.FocusManager
import app.ui.overlay.Cancellable
import app.wiring.FunctionObserver
import androidx.lifecycle.getLiveData
import com.altezo.android.viewmodel.TimetableSelectStationViewModel
import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope

/**
 * 駅選択結果を監視する。
 */
class StationSelectResultObserver(
    private val navBackStack: NavController,
    private val viewModel: TimetableSelectStationViewModel,
    private val dispatcher: FocusManager,
    private val snackbarHost: Cancellable,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val savedStateHandle = navBackStack.currentBackStackEntry?.savedStateHandle
        // With no current back stack entry nothing is registered; otherwise that entry is the
        // lifecycle owner, so LiveData drops the observer once the entry is destroyed.
        if (savedStateHandle != null) {
            savedStateHandle.getLiveData<Any?>("stationSelect").observe(
                navBackStack.currentBackStackEntry!!,
                FunctionObserver(
                    ScreenLambda(
                        savedStateHandle,
                        viewModel,
                        navBackStack,
                        dispatcher,
                        snackbarHost,
                        0,
                    ),
                ),
            )
        }
    }
}

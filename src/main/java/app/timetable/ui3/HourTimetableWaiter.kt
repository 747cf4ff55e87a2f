/*
 * Registers an observer for the "targetOpenAfterPurchase" value in the current back stack entry's
 * saved state, then checks the previous entry for a true "hour_timetable" flag, removes it and
 * suspends for 500 ms. The observer is a FunctionObserver around an AppNavigationLambda built from
 * the four states, purchaseFlowData and navController.
 */
package app.timetable.ui3

import androidx.compose.runtime.State
import U.*

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState
import app.wiring.FunctionObserver
import androidx.lifecycle.getLiveData
import kotlinx.coroutines.delay
import androidx.navigation.NavHostController

/**
 * Observes the targetOpenAfterPurchase result + hour_timetable signal wait.
 */
class HourTimetableWaiter(
    private val navController: NavHostController,
    private val purchaseState: State<*>,
    private val selectedDateData: State<*>,
    private val hourTimetableData: State<*>,
    private val targetOpenData: State<*>,
    private val purchaseFlowData: MutableIntState,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** Runs as a LaunchedEffect block. */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    suspend fun run() {
        // targetOpenAfterPurchase result, observed on the current back stack entry
        val currentEntry = navController.currentBackStackEntry
        if (currentEntry != null) {
            val backStackEntry = currentEntry.savedStateHandle
            if (backStackEntry != null) {
                // The LiveData is backed by the saved state handle, so a value stored under this
                // key through the same handle is delivered to the observer.
                val stateFlow = backStackEntry.getLiveData<Any>("targetOpenAfterPurchase")
                // The current entry is also the lifecycle owner, so LiveData drops the observer
                // when that entry is destroyed.
                val lifecycleOwner = navController.currentBackStackEntry!!

                val action = AppNavigationLambda(
                    purchaseState as MutableState<Any?>,
                    selectedDateData as MutableState<Any?>,
                    hourTimetableData as MutableState<Any?>,
                    targetOpenData as MutableState<Any?>,
                    purchaseFlowData,
                    navController,
                )
                stateFlow.observe(
                    lifecycleOwner,
                    FunctionObserver(action),
                )
            }
        }

        // hour_timetable signal: consume it, then wait 500ms
        val hourSaved = navController.previousBackStackEntry?.savedStateHandle
        // Only an exact Boolean true counts; a missing key, false or any other type leaves the
        // signal unset and skips the wait.
        val hourTimetableSignal = hourSaved != null && hourSaved.get<Any>("hour_timetable") == true
        if (hourTimetableSignal) {
            val saved = navController.previousBackStackEntry?.savedStateHandle
            // Removing the key means a later run of this block finds no signal and skips the 500
            // ms wait.
            saved?.remove<Boolean>("hour_timetable")
            delay(500)
        }
    }
}

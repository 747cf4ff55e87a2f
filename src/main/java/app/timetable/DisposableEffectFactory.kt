/*
 * Builds the setup body of a Compose DisposableEffect for a timetable screen. It subscribes a
 * StationSelectObserver to the "stationSelect" saved-state value of the current back-stack entry.
 * It may also install a ShakeListener that resets the search form. It returns a CallbackDisposer
 * holding the observer, kind, shake state and entry for teardown.
 */
package app.timetable

import U.*

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import android.content.Context
import com.altezo.android.model.StationDTO
import com.altezo.android.utils.ShakeListener
import com.altezo.android.viewmodel.TimetableViewModel
import androidx.navigation.NavController
import androidx.lifecycle.getLiveData

internal class DisposableEffectFactory(
    private val navController: NavController,
    private val timetableViewModel: TimetableViewModel,
    private val context: Context,
    private val searchDate: MutableLongState,
    private val shakeListenerState: MutableState<ShakeListener?>,
    private val kind: Int
) : Function1<DisposableEffectScope, CallbackDisposer> {
    override fun invoke(scope: DisposableEffectScope): CallbackDisposer {
        val vm = timetableViewModel
        val entry = navController.currentBackStackEntry
        val observer = StationSelectObserver(vm, entry, kind)
        // With no current entry nothing is observed, yet the disposer still receives the observer
        // and a null entry.
        entry?.savedStateHandle?.let {
            it.getLiveData<StationDTO>("stationSelect").observe(
                navController.currentBackStackEntry!!,
                observer
            )
        }
        // The listener is created only when shake is enabled; otherwise shakeListenerState keeps
        // whatever it held.
        if (vm.isEnableShake()) {
            shakeListenerState.value = ShakeListener(context, ResetSearchAction(searchDate, vm, kind))
        }
        return CallbackDisposer(observer, kind, shakeListenerState, entry)
    }
}

/*
 * Starts a refresh as a no-argument callback. Each call launches a new TrafficRefreshTask in the
 * given scope and returns at once, so repeated calls run separate tasks that share one isLoading
 * state.
 */
package app.traffic.compose

import U.*

import android.content.Context
import com.altezo.android.viewmodel.TrafficViewModel
import com.google.android.gms.location.FusedLocationProviderClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.runtime.MutableState

class TrafficRefreshAction(val scope: CoroutineScope, val context: Context, val locationClient: FusedLocationProviderClient, val viewModel: TrafficViewModel, val isLoading: MutableState<Boolean>) : Function0<Unit> {
    override operator fun invoke() {
        scope.launch {
            TrafficRefreshTask(context, locationClient, viewModel, isLoading).invoke()
        }
    }
}

package app.lasttrain.ui2

import androidx.compose.runtime.MutableState
import com.altezo.android.viewmodel.CacheApiViewModel
import kotlinx.coroutines.CoroutineScope

// Loads the travel data once; the flag keeps it from loading again.
class TravelDataLoadLambda(val viewModel: CacheApiViewModel, val isDataLoaded: MutableState<Boolean>) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        // The flag is set before the load starts, so a relaunch of the effect during the load does
        // not request the data twice.
        if (!isDataLoaded.value) {
            isDataLoaded.value = true
            viewModel.getDataTravel(true, true)
        }
    }
}

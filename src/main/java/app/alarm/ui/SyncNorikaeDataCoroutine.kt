package app.alarm.ui

import U.*

import androidx.compose.runtime.MutableState
import com.altezo.android.model.route.EKNorikaeModel
import com.altezo.android.viewmodel.BriraRelMyLocationViewModel

private suspend fun SyncNorikaeDataCoroutine(
    norikaeState: MutableState<EKNorikaeModel?>,
    flagState: MutableState<Boolean>,
    viewModel: BriraRelMyLocationViewModel,
) {
    // Pushes the model to the view model only when one exists and the flag is false.
    norikaeState.value?.let { model ->
        if (!flagState.value) {
            viewModel.dataSet(model)
        }
    }
}

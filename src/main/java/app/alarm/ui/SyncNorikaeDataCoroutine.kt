/*
 * Pushes the current route model into the view model with dataSet, but only when the model is
 * non-null and the flag state is false.
 */
package app.alarm.ui

import U.*

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.altezo.android.model.route.EKNorikaeModel
import com.altezo.android.viewmodel.BriraRelMyLocationViewModel

suspend fun SyncNorikaeDataCoroutine(
    norikaeState: State<EKNorikaeModel?>,
    flagState: State<Boolean>,
    viewModel: BriraRelMyLocationViewModel,
) {
    norikaeState.value?.let { model ->
        if (!flagState.value) {
            viewModel.dataSet(model)
        }
    }
}

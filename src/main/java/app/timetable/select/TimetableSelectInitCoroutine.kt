/*
 * As a coroutine, stores which field is being edited, launches the fine-location permission
 * request and then loads the view model's data with initFlag.
 */
package app.timetable.select

import U.*

import android.Manifest
import androidx.activity.result.ActivityResultLauncher as PermissionLauncher
import com.altezo.android.viewmodel.TimetableSelectStationViewModel
import kotlinx.coroutines.CoroutineScope

class TimetableSelectInitCoroutine(
    private val viewModel: TimetableSelectStationViewModel,
    private val fromField: Int,
    private val permissionRequester: PermissionLauncher<String>,
    private val initFlag: Boolean
) : suspend (CoroutineScope) -> Unit {
    
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.fromField = fromField
        // Request location permission from here
        permissionRequester.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        // launch only starts the request, so initData runs without waiting for the permission
        // result.
        viewModel.initData(initFlag)
    }
}

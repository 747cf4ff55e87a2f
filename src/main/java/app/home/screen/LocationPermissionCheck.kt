/*
 * Acts on the caller's status code. Codes 4, 6 and 12 each run checkSearchHighwayBus first, and
 * any other code does nothing. Codes 6 and 12 also need a home: without one, showHomeMissing
 * becomes true; with one, a pending step is recorded and fine location permission is requested.
 */
package app.home.screen

import U.*

import android.Manifest
import androidx.compose.runtime.MutableState
import com.altezo.android.viewmodel.SharedViewModel
import com.altezo.android.viewmodel.TransitViewModel
import androidx.activity.result.ActivityResultLauncher

class LocationPermissionCheck(
    private val statusCode: MutableState<Int>,
    private val viewModel: TransitViewModel,
    private val showHomeMissing: MutableState<Boolean?>,
    private val pendingStep: MutableState<Int>,
    private val permissionLauncher: ActivityResultLauncher<String>,
    private val sharedViewModel: SharedViewModel
) {
    fun check() {
        when (statusCode.value) {
            4 -> {
                checkSearchHighwayBus(sharedViewModel, viewModel)
            }

            6 -> {
                checkSearchHighwayBus(sharedViewModel, viewModel)
                if (viewModel.getHome() == null) {
                    showHomeMissing.value = true
                } else {
                    // pendingStep records which branch launched the request: 0 here and 4 for code
                    // 12.
                    pendingStep.value = 0
                    permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
                    showHomeMissing.value = null
                }
            }

            12 -> {
                checkSearchHighwayBus(sharedViewModel, viewModel)
                if (viewModel.getHome() == null) {
                    showHomeMissing.value = true
                } else {
                    // When isFullBriraRelDB is true, no permission is requested; the full-database
                    // warning is shown instead, and showHomeMissing is still cleared afterwards.
                    if(!viewModel.isFullBriraRelDB()){
                        pendingStep.value = 4
                        permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
                        showHomeMissing.value = null
                    }else{
                        viewModel.showWarningFullDBBriraRel()
                    }
                    showHomeMissing.value = null
                }
            }
        }
    }

}

/*
 * Restarts the traffic tab in a fixed order: it searches all reports, calls d_2.c0 with false,
 * requests fine-location permission, logs the screen view and then shows a toast.
 */
package app.traffic.compose

import U.*

import com.bumptech.glide.d_2
import com.altezo.android.viewmodel.TrafficViewModel

class TrafficReloadAction(val viewModel: TrafficViewModel, val permissionRequester: androidx.activity.result.ActivityResultLauncher<String>) {
    operator fun invoke() {
        viewModel.searchAllReports()
        d_2.c0(false, viewModel)
        permissionRequester.launch("android.permission.ACCESS_FINE_LOCATION")
        viewModel.logScreenView("status_top", "TabTrafficRoute")
        viewModel.showToast("")
    }
}

/*
 * Runs one refresh only when the view model's reload check passes. When the check fails it shows a
 * cool-down toast instead.
 */
package app.traffic.compose

import U.*

import android.content.Context
import com.bumptech.glide.d_2
import com.altezo.android.R
import com.altezo.android.viewmodel.TrafficViewModel
import com.google.android.gms.location.FusedLocationProviderClient
import androidx.compose.runtime.MutableState

class TrafficRefreshTask(val context: Context, val locationClient: FusedLocationProviderClient, val viewModel: TrafficViewModel, val isLoading: MutableState<Boolean>) {
    suspend operator fun invoke() {
        isLoading.value = true
        if (viewModel.checkSafeReload()) {
            d_2.U(context, locationClient, TrafficLocationCallback(viewModel))
            d_2.c0(true, viewModel)
        } else {
            viewModel.showToast(context.getString(R.string.traffic_api_cool_down))
        }
        // Cleared after whichever branch ran, so the loading flag covers both the check and that
        // branch.
        isLoading.value = false
    }
}

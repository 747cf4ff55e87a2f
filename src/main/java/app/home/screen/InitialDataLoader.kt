/*
 * Loads transit data only when the caller's flag is true. It resolves the main activity from the
 * context, hands it to loadData, and then resets the shared shortcut state.
 */
package app.home.screen

import U.*

import androidx.compose.runtime.MutableState
import android.content.Context
import com.altezo.android.EKMainActivity
import com.altezo.android.viewmodel.SharedViewModel
import com.altezo.android.viewmodel.TransitViewModel

class InitialDataLoader(
    private val shouldLoad: MutableState<Boolean>,
    private val viewModel: TransitViewModel,
    private val context: Context,
    private val sharedViewModel: SharedViewModel
) {
    suspend fun load() {
        // When the flag is false, load returns at once and touches neither view model.
        if (shouldLoad.value) {
            val activity: EKMainActivity = com.bumptech.glide.ActivityFinder.findMainActivity(context)
            viewModel.loadData(activity)
            sharedViewModel.resetShortCutApp()
        }
    }
}

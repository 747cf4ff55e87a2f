/*
 * No-argument callback that, only while the showcase state holds -1, clears saved data through the
 * view model and then calls ComposeUtils.popIfNotRoot on the tab controller.
 */
package app.transit.result

import androidx.compose.runtime.MutableState

import app.text.ComposeUtils
import com.altezo.android.viewmodel.TransitResultViewModel

import androidx.navigation.NavController

class ClearDataOnDismissLambda(
    @JvmField val viewModel: TransitResultViewModel,
    @JvmField val clearSave: Boolean,
    @JvmField val clearCache: Boolean,
    @JvmField val tabNavController: NavController,
    @JvmField val isOpenShowcaseState: MutableState<*>,
) : () -> Unit {

    override fun invoke() {
        val d = tabNavController
        // The cast throws unless the state holds a Number.
        if ((isOpenShowcaseState.value as Number).toInt() == -1) {
            viewModel.clearDataSave(clearSave, clearCache)
            ComposeUtils.popIfNotRoot(d)
        }
    }
}

/*
 * Refreshes main tab data and clears the badge update flag, both only when modeState holds true;
 * false or null leaves everything untouched, and dataSet runs before the flag reset.
 */
package app.maintab

import androidx.compose.runtime.MutableState
import com.altezo.android.viewmodel.MainTabHostViewModel
import com.altezo.android.viewmodel.SharedViewModel

internal class BadgeUpdateCoroutine(private val modeState: MutableState<Boolean?>,
                           private val mainTabHostViewModel: MainTabHostViewModel,
                           private val sharedViewModel: SharedViewModel) {
    suspend operator fun invoke() {
        if (modeState.value == true) {
            mainTabHostViewModel.dataSet()
            sharedViewModel.resetIsUpdateBadgeTabSupport()
        }
    }
}

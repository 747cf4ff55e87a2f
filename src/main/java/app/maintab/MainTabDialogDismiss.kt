package app.maintab

import androidx.compose.runtime.MutableState
import com.altezo.android.viewmodel.MainTabHostViewModel
import com.altezo.android.viewmodel.SharedViewModel

/**
 * Closing the welcome guide's last dialog (ShowcaseContent): the dialog closes, the guide is recorded as seen, the
 * guide flag is set and the transit tab's showcase follows, as when the welcome dialog closes (MainTabDialogAction).
 * No first-commit body.
 */
class MainTabDialogDismiss(
    private val showDialog: MutableState<Boolean>,
    private val mainTabHostViewModel: MainTabHostViewModel,
    private val dialogFlag: MutableState<Boolean>,
    private val sharedViewModel: SharedViewModel,
) : () -> Unit {
    override fun invoke() {
        showDialog.value = false
        mainTabHostViewModel.setShowWelcome()
        dialogFlag.value = true
        sharedViewModel.setShowcaseTransitTop()
    }
}

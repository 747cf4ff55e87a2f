package select

import androidx.compose.ui.platform.SoftwareKeyboardController
import com.altezo.android.viewmodel.SelectStationViewModel

/**
 * The station choice's list button (ScreenLambda 4; written from its caller): the keyboard goes down and the lists'
 * edit mode is switched.
 */
class ClearAction(private val kind: Int, private val viewModel: SelectStationViewModel, private val keyboard: SoftwareKeyboardController?) : () -> Unit {
    override fun invoke() {
        keyboard?.hide()
        viewModel.switchModeEdit()
    }
}

/*
 * Routes one screen event by type: type 0 takes the argument as the text field's new value, and
 * any other type takes it as a chosen station, hides the keyboard and asks the view model to
 * search that station's coordinates.
 */
package app.selectstation

import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue
import com.altezo.android.model.StationDTO
import com.altezo.android.viewmodel.SelectStationViewModel

class SelectStationCallback(
    private val onDismiss: SoftwareKeyboardController?,
    private val viewModel: SelectStationViewModel,
    private val type: Int,
) : Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        when (type) {
            0 -> {
                it as TextFieldValue
                // A trailing newline means Enter was pressed, so the keyboard is hidden and the
                // value is not forwarded. A value whose text equals the stored text is also
                // skipped, for example a change in selection only.
                if (it.annotatedString.text.lastOrNull() == '\n') {
                    onDismiss?.hide()
                } else if (viewModel.textFieldValue.value.annotatedString.text != it.annotatedString.text) {
                    viewModel.onTextFieldValueChange(newValue = it)
                }
            }
            1 -> {
                val station = it as StationDTO
                onDismiss?.hide()
                viewModel.searchCoordinate(station)
            }
            else -> {
                val station = it as StationDTO
                onDismiss?.hide()
                viewModel.searchCoordinate(station)
            }
        }
    }
}

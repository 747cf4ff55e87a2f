/*
 * Forwards one argument to TimetableSelectStationViewModel by kind. Kind 0 casts it to StationDTO
 * for searchCoordinate, and any other kind casts it to TextFieldValue for onTextFieldValueChange.
 */
package app.timetable.select

import U.*

import androidx.compose.ui.text.input.TextFieldValue
import com.altezo.android.model.StationDTO
import com.altezo.android.viewmodel.TimetableSelectStationViewModel

class TimetableStationLambda(
    val viewModel: TimetableSelectStationViewModel,
    val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (this.kind) {
            0 -> {
                viewModel.searchCoordinate(p1 as StationDTO)
                return Unit
            }
            else -> {
                viewModel.onTextFieldValueChange(p1 as TextFieldValue)
                return Unit
            }
        }
    }
}

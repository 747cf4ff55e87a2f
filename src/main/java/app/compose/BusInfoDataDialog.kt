package app.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.altezo.android.viewmodel.TimetableViewModel

/**
 * The bus timetable's information dialog: the line's notes ([TimetableViewModel.timetableInformation], "first|...|last")
 * in [RouteInfoRow], whose close icon clears [display].
 */
@Composable
fun BusInfoDataDialog(viewModel: TimetableViewModel, display: MutableState<Boolean>) =
    RouteInfoRow(viewModel.timetableInformation) { display.value = false }

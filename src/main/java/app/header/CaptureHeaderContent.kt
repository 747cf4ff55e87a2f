package app.header

import airplane.AirplaneComposables
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import capture.ScreenCaptureController
import com.altezo.android.model.AirplaneTimetableDataSave
import com.altezo.android.viewmodel.AirplaneTimeTableDetailModel
import lowered.call
import androidx.navigation.NavController

/** The header of a captured timetable image (kind 1, the airplane result): the searched route, without its 逆区間 button. */
class CaptureHeaderContent(
    val timetableDataState: MutableState<AirplaneTimetableDataSave?>,
    val detailModel: AirplaneTimeTableDetailModel,
    val navigator: NavController,
    val callbacks: ScreenCaptureController,
    val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = composer.call(changed) {
        AirplaneComposables.SearchSummary(timetableDataState.value, null)
    }
}

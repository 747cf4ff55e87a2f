package timetable

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.lasttrain.ui2.ScreenCaptureController
import capture.ScreenCaptureController as CaptureLauncher
import com.altezo.android.model.TorvofenTimetableDataSave
import com.altezo.android.viewmodel.TorvofenTimetableDetailViewModel
import lowered.call
import androidx.navigation.NavController

/**
 * The torvofen timetable's header in its captured image (kind 2): the route as the screen shows it above the list,
 * without the swap button (the image is not tapped).
 */
class TimetableContentLambda(
    val timetableState: MutableState<*>,
    val viewModel: TorvofenTimetableDetailViewModel,
    val navController: NavController,
    val captureLauncher: CaptureLauncher,
    val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = composer.call(changed) {
        ScreenCaptureController.torvofenScreen(timetableState.value as TorvofenTimetableDataSave?, null)
    }
}

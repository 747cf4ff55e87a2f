package app.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.ui.UiHelpers
import capture.ScreenCaptureController
import com.altezo.android.R
import com.altezo.android.model.TimetableDTO

/**
 * The train timetable's information: station, line and direction of [timetable], the search [date], the
 * [weekPattern] the timetable is for and its [revisionDate]; [onDismiss] closes it.
 */
@Composable
fun TimetableInfoDialog(
    timetable: TimetableDTO?,
    date: String,
    weekPattern: String,
    revisionDate: String,
    onDismiss: () -> Unit,
) {
    val info = timetable?.timetableListInfo
    val direction = timetable?.timetableList?.timetable?.firstOrNull()?.timetableInfo?.direction?.name()
    val lines = listOfNotNull(
        info?.station?.name(),
        listOfNotNull(info?.line?.name(), direction).joinToString(" ").ifEmpty { null },
        stringResource(R.string.timetable_info_date, date),
        stringResource(R.string.timetable_info_week, weekPattern),
        stringResource(R.string.timetable_info_revision, revisionDate),
    )
    UiHelpers.renderMessageDialog(stringResource(R.string.timetable_info_title), lines.joinToString("\n"), onDismiss)
}

/** One screen capture controller for the screen's lifetime. */
@Composable
fun rememberScreenCaptureController(): ScreenCaptureController = remember { ScreenCaptureController() }

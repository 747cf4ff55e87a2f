package app.screens

import androidx.compose.runtime.Composer
import androidx.navigation.NavController
import com.altezo.android.viewmodel.TimetableViewModel
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.altezo.android.model.TimetableStationInfoDTO
import com.altezo.android.model.TimetableTrainDataDTO
import lowered.call

/**
 * The one-train timetable (the tab graph's RouteContent route 9, "singleTrainScheduleRoute") and the train timetable's
 * table, for lowered callers.
 */
object TimetableScreen {
    /** A train's column (app.screens.LazyItemRenderer kind 0): the train, the shared horizontal scroll, its position and the annexed-train tap. */
    @androidx.compose.runtime.Composable
    @Suppress("UNCHECKED_CAST")
    fun TrainColumn(train: TimetableTrainDataDTO, scrollState: androidx.compose.foundation.ScrollState, position: Int, onAnnexClick: (Any?) -> Any?) =
        app.compose.TimetableComposablesKt.TrainColumn(
            train, null, scrollState, position, onAnnexClick as (com.altezo.android.model.AnnexationTrainDTO?) -> Unit,
        )

    @JvmStatic
    fun JrTimetableScreen(navController: NavController, station: String, direction: String, cellData: String, viewModel: TimetableViewModel?, composer: Composer, changed: Int) =
        composer.call(changed) {
            if (viewModel == null) app.compose.TimetableComposablesKt.TimetableScreen(navController, station, direction, cellData)
            else app.compose.TimetableComposablesKt.TimetableScreen(navController, station, direction, cellData, viewModel)
        }

    /**
     * The train timetable's table (TimetableScreen.kt's TimetableContent) as lowered code calls it (ScreenLambda 0): a
     * tapped column hands its train to [onColumnClick].
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun TimetableContent(stationList: Any?, trainList: Any?, onColumnClick: (Any?) -> Unit, composer: Composer, changed: Int) = composer.call(0) {
        val trains = trainList as SnapshotStateList<TimetableTrainDataDTO>
        TimetableContent(stationList as SnapshotStateList<TimetableStationInfoDTO>, trains, { column: Int -> onColumnClick(trains[column]) })
    }
}

/*
 * Coroutine block that restores a saved timetable session. It loads the resume record, switches
 * the tab to its tabType, and for tabs 0 to 3 hands the matching saved search condition to a
 * result screen and navigates there. Each tab uses its own savedStateHandle key and route.
 */
package app.timetable

import U.*

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.navigation.NavHostController
import app.compose.theme.loadTimeTableResume
import kotlinx.coroutines.CoroutineScope

/** 讀取時刻表續覽紀錄，若有值則依 tabType 切換 tab、寫入對應查詢條件並導航。 */
internal class ResumeTimetableLambda(
    private val context: Context,
    private val tabState: MutableIntState,
    private val navController: NavHostController
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val resume = loadTimeTableResume(context)
        // A null record leaves both the tab and the navigation unchanged.
        if (resume != null) {
            // The tab is set even when tabType is outside 0 to 3 or its condition is missing. In
            // those cases no navigation happens.
            tabState.intValue = resume.tabType
            when (resume.tabType) {
                0 -> {
                    val trainCondition = resume.trainData?.condition
                    if (trainCondition != null) {
                        // The condition is marked as cached before it is handed on. Each branch
                        // does this.
                        trainCondition.isCacheData = true
                        // Stored on the current entry before navigate(), so the data sits on the
                        // entry that stays beneath the new screen.
                        navController.currentBackStackEntry?.savedStateHandle?.set("TRAIN_SEARCH_DATA", trainCondition)
                        navController.navigate("TrainTimetableResultScreen")
                    }
                }
                1 -> {
                    val busCondition = resume.busData?.condition
                    if (busCondition != null) {
                        busCondition.isCacheData = true
                        // The bus branch has the same flow with its own key and route.
                        navController.currentBackStackEntry?.savedStateHandle?.set("BUS_SEARCH_DATA", busCondition)
                        navController.navigate("BusTimetableResultRoute")
                    }
                }
                2 -> {
                    val torvofenCondition = resume.torvofenData?.torvofenCondition
                    if (torvofenCondition != null) {
                        torvofenCondition.isCacheData = true
                        // The torvofen condition comes from torvofenData, under its own key.
                        navController.currentBackStackEntry?.savedStateHandle?.set("TORVOFEN_SEARCH_DATA", torvofenCondition)
                        navController.navigate("TorvofenTimetableDetailRoute")
                    }
                }
                3 -> {
                    val airplaneCondition = resume.airplaneData?.airplaneCondition
                    if (airplaneCondition != null) {
                        airplaneCondition.isCacheData = true
                        // The airplane condition is handed on the same way.
                        navController.currentBackStackEntry?.savedStateHandle?.set("AIRPLANE_SEARCH_DATA", airplaneCondition)
                        navController.navigate("AirplaneTimetableDetailRoute")
                    }
                }
            }
        }
    }
}

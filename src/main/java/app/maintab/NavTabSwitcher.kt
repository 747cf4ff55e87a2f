/*
 * Moves the pager to a named tab. Only when that tab is already the recorded current one, it also
 * resets the tab's NavHostController to its route under TabTopRoute. scrollToPage suspends, so
 * execute must run in a coroutine, and any navigation happens after the scroll ends. The tab name
 * is stored through mainTabViewModel.setCurrentNavTab at the end, whichever path was taken.
 */
package app.maintab

import androidx.compose.runtime.MutableState
import android.content.Context
import app.compose.theme.TransitResultUtils
import com.altezo.android.viewmodel.MainTabHostViewModel
import androidx.compose.foundation.pager.PagerState as DelaySource
import androidx.navigation.NavHostController
import androidx.navigation.NavController

/**
 * 指定タブへ切り替え、選択中のタブと一致すれば対象タブの Route へ遷移し、現在のタブを記録する。
 */
class NavTabSwitcher(
    private val tabName: String,
    private val tabStore: DelaySource,
    private val transitHandler: NavHostController,
    private val timetableHandler: NavHostController,
    private val trafficHandler: NavHostController,
    private val myDataHandler: NavHostController,
    private val supportHandler: NavHostController,
    private val currentTabFlow: MutableState<String?>,
    private val mainTabViewModel: MainTabHostViewModel,
    private val context: Context,
) {
    suspend fun execute() {
        val currentTabName = tabName
        // Maps the five tab names to pages 0 to 4 and to their controllers. An unknown name
        // neither scrolls nor navigates, but it is still recorded at the end.
        val handler: NavController? = when (currentTabName) {
            "TrainsitNavTab" -> { tabStore.scrollToPage(0); transitHandler }
            "TimeTableNavTab" -> { tabStore.scrollToPage(1); timetableHandler }
            "TrafficNavTab" -> { tabStore.scrollToPage(2); trafficHandler }
            "MyDataNavTab" -> { tabStore.scrollToPage(3); myDataHandler }
            "SupportNavTab" -> { tabStore.scrollToPage(4); supportHandler }
            else -> null
        }

        // currentTabFlow is only read here. For example, with currentTabFlow "TrafficNavTab" and
        // tabName "TrafficNavTab", the pager goes to page 2 and trafficHandler returns to
        // "TabTrafficRoute". When a different tab is recorded, only the scroll happens.
        if (currentTabFlow.value == currentTabName && handler != null) {
            if (currentTabName == "TrainsitNavTab") {
                // Saved transit results are cleared before the transit tab returns to its route.
                TransitResultUtils.deleteAllSavedResults(context)
                // Every branch uses the same options: pop back to TabTopRoute saving state, keep a
                // single copy on top, and restore saved state.
                handler.navigate("TabTransitRoute") { val navBuilder = this
                    navBuilder.popUpTo("TabTopRoute") { saveState = true }
                    navBuilder.launchSingleTop = true
                    navBuilder.restoreState = true
                }
            } else if (currentTabName == "TimeTableNavTab") {
                // 時刻表の結果再開データを削除
                val resultFile = context.getFileStreamPath("tab_time_table_result_resume.dat")
                // A missing resume file is skipped, and the delete result is not checked.
                if (resultFile.exists()) {
                    resultFile.delete()
                }
                handler.navigate("TabTimeTableRoute") { val navBuilder = this
                    navBuilder.popUpTo("TabTopRoute") { saveState = true }
                    navBuilder.launchSingleTop = true
                    navBuilder.restoreState = true
                }
            } else if (currentTabName == "TrafficNavTab") {
                handler.navigate("TabTrafficRoute") { val navBuilder = this
                    navBuilder.popUpTo("TabTopRoute") { saveState = true }
                    navBuilder.launchSingleTop = true
                    navBuilder.restoreState = true
                }
            } else if (currentTabName == "MyDataNavTab") {
                handler.navigate("TabMyDataRoute") { val navBuilder = this
                    navBuilder.popUpTo("TabTopRoute") { saveState = true }
                    navBuilder.launchSingleTop = true
                    navBuilder.restoreState = true
                }
            } else if (currentTabName == "SupportNavTab") {
                handler.navigate("TabSupportRoute") { val navBuilder = this
                    navBuilder.popUpTo("TabTopRoute") { saveState = true }
                    navBuilder.launchSingleTop = true
                    navBuilder.restoreState = true
                }
            }
        }
        mainTabViewModel.setCurrentNavTab(currentTabName)
    }
}

/*
 * Turns a requested bottom tab name into navigation. It picks that tab's NavHostController and
 * route, clears the tab's saved results where needed, and sends the controller back to its route
 * under TabTopRoute. It then hands the tab name and all five controllers to
 * ComposeSections.launchTabHostEffect, and finally sets the shared bottom-tab route to null.
 */
package app.maintab

import androidx.compose.runtime.MutableState
import android.content.Context
import app.compose.theme.TransitResultUtils
import app.ui2.AppUiUtils
import app.ui2.ComposeSections
import com.altezo.android.viewmodel.MainTabHostViewModel
import com.altezo.android.viewmodel.SharedViewModel
import androidx.compose.foundation.pager.PagerState as DelaySource
import kotlinx.coroutines.CoroutineScope
import androidx.navigation.NavHostController
import androidx.navigation.NavController

/**
 * ボトムタブ Route 変更時に、対象タブの Route へ遷移してタブ切替処理を起動する。
 */
class BottomTabRouteChanger(
    private val currentRoute: MutableState<String?>,
    private val context: Context,
    private val transitRouteHandler: NavHostController,
    private val timetableRouteHandler: NavHostController,
    private val trafficRouteHandler: NavHostController,
    private val myDataRouteHandler: NavHostController,
    private val supportRouteHandler: NavHostController,
    private val sharedViewModel: SharedViewModel,
    private val scope: CoroutineScope,
    private val tabStore: DelaySource,
    private val pendingTabFlow: MutableState<String?>,
    private val mainTabViewModel: MainTabHostViewModel,
) {
    fun execute() {
        AppUiUtils.debugLog("Change-bottomTabRoute : ${currentRoute.value}")
        // While the requested route is null nothing runs, not even the reset at the end.
        if (currentRoute.value != null) {
            val navController: NavController?
            var routeName = ""

            // Each known name selects a controller and a route: "TimeTableNavTab", for example,
            // deletes the resume file below and sends timetableRouteHandler to
            // "TabTimeTableRoute". An unknown name leaves navController null, so nothing is
            // navigated, but the tab-host effect and the reset still run.
            if (currentRoute.value == "TrainsitNavTab") {
                TransitResultUtils.deleteAllSavedResults(context)
                routeName = "TabTransitRoute"
                navController = transitRouteHandler
            } else if (currentRoute.value == "TimeTableNavTab") {
                // 時刻表の結果再開データを削除
                val resultFile = context.getFileStreamPath("tab_time_table_result_resume.dat")
                // The resume file sits in the app's private files directory; a missing file is
                // skipped, and the result of delete is not checked.
                if (resultFile.exists()) {
                    resultFile.delete()
                }
                routeName = "TabTimeTableRoute"
                navController = timetableRouteHandler
            } else if (currentRoute.value == "TrafficNavTab") {
                routeName = "TabTrafficRoute"
                navController = trafficRouteHandler
            } else if (currentRoute.value == "MyDataNavTab") {
                routeName = "TabMyDataRoute"
                navController = myDataRouteHandler
            } else if (currentRoute.value == "SupportNavTab") {
                routeName = "TabSupportRoute"
                navController = supportRouteHandler
            } else {
                navController = null
            }
            navController?.let { nc ->
                if (nc.currentDestination != null) {
                    nc.navigate(routeName) { val navBuilder = this
                        // Pops back to TabTopRoute and saves the state of the popped entries,
                        // keeps a single copy of the target on top, and restores any state saved
                        // for it.
                        navBuilder.popUpTo("TabTopRoute") { saveState = true }
                        navBuilder.launchSingleTop = true
                        navBuilder.restoreState = true
                    }
                }
            }
            currentRoute.value!!.let { tabName ->
                ComposeSections.launchTabHostEffect(scope, tabStore, transitRouteHandler, timetableRouteHandler, trafficRouteHandler, myDataRouteHandler, supportRouteHandler, pendingTabFlow, mainTabViewModel, context = context, tabName = tabName)
            }
            sharedViewModel.setBottomTabRoute(null)
        }
    }
}

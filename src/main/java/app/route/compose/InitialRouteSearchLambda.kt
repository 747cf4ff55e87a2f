/*
 * Runs the first route search for the results screen, but only when routeState holds a value. It
 * resets the cache model, then either starts a new search from searchData or loads saved data
 * through the summary model. Each call passes `true` or `false` to loadDataSave, depending on
 * which check failed. If the summary model then reports a saved route, it navigates to the result
 * route. It reads the tab and the search time and type from the shared Compose state at call time.
 */
package app.route.compose

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.altezo.android.model.report.SearchStationData
import com.altezo.android.viewmodel.CacheApiViewModel
import com.altezo.android.viewmodel.FacilityNearPageViewModel
import com.altezo.android.viewmodel.SharedViewModel
import com.altezo.android.viewmodel.TransitSummaryViewModel
import androidx.navigation.NavController

/**
 * 初回検索を実行するLambda。
 * routeState が設定済みのときに LaunchedEffect 内で実行されるロジック。
 *
 * searchData: 出発地・目的地等をまとめた SearchStationData。
 */
internal class InitialRouteSearchLambda(
    private val routeState: MutableState<Any?>,
    private val cacheModel: CacheApiViewModel,
    private val summaryModel: TransitSummaryViewModel,
    private val searchData: SearchStationData,
    private val sharedModel: SharedViewModel,
    private val navController: NavController,
    private val typeSearchState: MutableState<Number>,
    private val timeSearchState: MutableState<Number>,
    private val facilityModel: FacilityNearPageViewModel,
    private val selectedTab: MutableIntState
) {
    operator fun invoke() {
        // When routeState is null, nothing runs: no cache reset, no search and no navigation.
        if (routeState.value != null) {
            cacheModel.resetData()
            // When no new load is needed, the saved data is loaded with `false` in the outer else
            // branch instead.
            if (summaryModel.isNeedStartLoadData()) {
                summaryModel.searchStationData = searchData
                // The value is read back through the view model's property rather than using
                // searchData directly, so the null check below applies to what the model now
                // holds.
                val dataRoute = summaryModel.searchStationData
                if (dataRoute != null) {
                    // timeSearch が 0 のときのみ検索時刻を保持する。
                    if (timeSearchState.value.toLong() == 0L) {
                        summaryModel.setTimeSearchHold(
                            dataRoute.currentTime,
                            dataRoute.dateSelectType
                        )
                    }
                    // The backup transit data is cleared before searchRoute starts, so the new
                    // search does not run alongside it.
                    facilityModel.clearBackupTransit()
                    summaryModel.searchRoute(
                        dataRoute,
                        selectedTab.intValue
                    )
                } else {
                    summaryModel.loadDataSave(true)
                }

                // This check runs after either branch above, so navigation can follow a new search
                // or a saved-data load.
                if (summaryModel.isExitSaveRoute()) {
                    // indexRouteAlarm が 0 のときはタブのインデックスを使用
                    val indexRouteAlarm = sharedModel.indexRouteAlarm
                    // For example, indexRouteAlarm 0 uses getIndexTab(0), while indexRouteAlarm 3
                    // navigates with index 3.
                    val indexTab2 = if (indexRouteAlarm == 0) {
                        summaryModel.getIndexTab(0)
                    } else indexRouteAlarm
                    // For example, tab 2, type 1 and time 0 give
                    // "TransitResultRoute?indexRoute=2&isAdvice=false&typeSearch=1&isFromTop=false&dateSearch=0".
                    // The type is truncated with toInt and the time with toLong.
                    navController.navigate(
                        String.format(
                            "TransitResultRoute?indexRoute=%s&isAdvice=%s&typeSearch=%s&isFromTop=%s&dateSearch=%s",
                            indexTab2,
                            false,
                            typeSearchState.value.toInt(),
                            false,
                            timeSearchState.value.toLong()
                        )
                    )
                    // The value is reset after navigating, so a later call falls back to the tab
                    // index unless indexRouteAlarm is set again.
                    sharedModel.indexRouteAlarm = 0
                }
            } else {
                summaryModel.loadDataSave(false)
            }
        }
    }
}

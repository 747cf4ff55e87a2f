/*
 * Navigates from the transit result to the last-train notice screen for the route selected in the
 * pager. invoke reads the model from resultState and picks the route by the index from
 * routeSelector. It takes station names from entries 1 and 2 of the model's stations, and the date
 * from the route's first cell when that cell is a header. It formats all of these into a query
 * route, navigates, and then resets the saved model in the view model. When resultState holds
 * null, neither the navigation nor the reset happens.
 */
package app.transit.result


import androidx.compose.runtime.MutableState
import app.navigation.navigateTo
import U.*
import app.text.SearchUiHelpers
import app.history.AltezoUtils
import com.altezo.android.model.route.EKNorikaeModel
import com.altezo.android.model.route.EKNorikaeRouteCellHeader
import com.altezo.android.viewmodel.TransitResultViewModel
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CoroutineScope

/** 終電時刻お知らせ画面へのナビゲートを処理するアクション。 */
internal class BriraRelNavigationAction(
    /** Result state holding the current [EKNorikaeModel]. */
    private val resultState: MutableState<EKNorikaeModel?>,
    /** Navigation controller for screen transitions. */
    private val navController: androidx.navigation.NavController,
    /** Provides the current route index. */
    private val routeSelector: androidx.compose.foundation.pager.PagerState,
    /** Search type. */
    private val searchType: Int,
    private val viewModel: TransitResultViewModel,
) {
    /** 終電時刻お知らせナビゲーションアクションを実行する。
     *
     * Navigates to the BriraRelTransitLocation screen for the current
     * route, then resets the saved model in [TransitResultViewModel].
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        val resultState = this.resultState
        if (resultState.value != null) {
            // 経路データの取得
            val routeIndex = routeSelector.e()
            val model = resultState.value!!
            val dateSearch = viewModel.dateSearch

            // 出発/到着駅名の取得
            val departureStation = model.stations[1]?.nameFinal ?: ""
            // A missing station entry or a null nameFinal gives an empty string, so the query
            // still carries that parameter with an empty value.
            val arrivalStation = model.stations[2]?.nameFinal ?: ""

            // 経路セルから日付情報を取得
            val headerCell = model.getRoute(routeIndex).cellList.getOrNull(0) as? EKNorikaeRouteCellHeader
            // The date stays null when the route has no cells or when its first cell is not an
            // EKNorikaeRouteCellHeader.
            val date = if (headerCell != null) {
                SearchUiHelpers.parseDateWith(
                    headerCell.departureTime.date.date,
                    REQUEST_FORMAT,
                    Locale.JAPAN,
                )
            } else {
                null
            }
            // Without a parsed date, transitDate is an empty string in the route.
            val transitDate = if (date != null) {
                val cal = Calendar.getInstance()
                cal.time = date
                AltezoUtils.formatCalendar(cal, "yyyy年M月d日(%)", true)
            } else {
                ""
            }

            // 終電時刻お知らせ画面へ遷移
            val route = String.format(
                "BriraRelTransitLocationScreen?" +
                    "routeIndex=%s" +
                    "&depStationName=%s" +
                    "&arrStationName=%s" +
                    "&transitDate=%s" +
                    "&typeSearch=%s" +
                    "&timeSearch=%s",
                routeIndex,
                departureStation,
                arrivalStation,
                transitDate,
                searchType,
                dateSearch,
            )
            androidx.navigation.NavController.navigateTo(navController, route, null, 6)

            // 保存済みモデルをリセット
            viewModel.resetSaveEKNorikaeModelInCaseBriraRel()
        }
    }

    private companion object {
        /**
         * Pattern used to parse the header's departure date string.
         */
        const val REQUEST_FORMAT = "yyyy-MM-dd"
    }
}

/*
 * Fills a lazy list with the route result sections in a fixed order. First comes a
 * MyPageItemLambda item, then a counted block of route rows from AirportListItemsBuilder, then a
 * ComposableSwitchLambda section, and last the TransitSummaryContent item. The class is itself a
 * `(LazyListScope) -> Unit`, so it can be passed directly as lazy list content. All sections share
 * the same state holders, and each reads their values when the list is built or composed. Only the
 * route rows depend on showMore.
 */
package app.route.compose

import common.ItemKeyFunction
import app.timetable.ui2.ComposableSwitchLambda
import app.transit.ui.TransitSummaryContent
import E.a
import E.b
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.platform.UriHandler
import app.airport.select.AirportListItemsBuilder
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.login.MyPageItemLambda
import com.altezo.android.model.route.EKNorikaeModel
import com.altezo.android.viewmodel.TransitSummaryViewModel
import androidx.navigation.NavController

/** LazyListScope に各セクション item を登録する Builder。 */
internal class ResultListBuilder(
    private val uriHandler: UriHandler,
    private val dataSearch: MutableState<EKNorikaeModel?>,
    private val showMore: MutableState<Boolean>,
    private val timeSearchHold: MutableState<Number>,
    private val timeTypeSearchHold: MutableState<Number>,
    private val minusRoute: MutableState<Number>,
    private val isShowError: MutableState<Boolean>,
    private val dataHighwaybus: MutableState<Any?>,
    private val configTransitDataView: MutableState<Any?>,
    private val selectedTab: MutableIntState,
    private val summaryModel: TransitSummaryViewModel,
    private val mNavController: NavController,
    private val tabNavController: NavController
) : (LazyListScope) -> Unit {
    override fun invoke(w: LazyListScope) {
        w.b(itemContent = MyPageItemLambda(dataSearch, timeSearchHold, timeTypeSearchHold, minusRoute, summaryModel, selectedTab, mNavController, isShowError))
        // The row count is the route count, capped at 5 unless showMore is set. For example, 8
        // routes give 5 rows, or 8 rows with showMore. With 3 routes the count is 3, and with a
        // null model it is 0.
        val routeCount = dataSearch.value?.routeSize()?.let { allCount ->
            val takeCount = if (showMore.value) {
                // routeSize is read again here; if the model is null at this point, takeCount
                // becomes 0 and no rows are shown.
                dataSearch.value?.routeSize() ?: 0
            } else {
                5
            }
            allCount.coerceAtMost(takeCount)
        } ?: 0
        // routeCount decides how many row items are requested from AirportListItemsBuilder, each
        // keyed through ItemKeyFunction over the same dataSearch state.
        w.a(
            count = routeCount,
            key = ItemKeyFunction(16, dataSearch),
            itemContent = AirportListItemsBuilder(dataSearch, timeTypeSearchHold, timeSearchHold, summaryModel, tabNavController)
        )
        w.b(itemContent = ComposableSwitchLambda(7, dataHighwaybus, uriHandler))
        // TransitSummaryContent is built and invoked with this item's scope each time the item
        // composes, so it always reads the current state values.
        w.item { TransitSummaryContent(showMore, dataSearch, configTransitDataView, summaryModel, mNavController)(this) }
    }
}

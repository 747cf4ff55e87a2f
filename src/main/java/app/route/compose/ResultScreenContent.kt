/*
 * Draws the route result screen only when the loaded model has at least one route. It shows a
 * banner ad above a lazy column that fills the remaining weight. The column's content is a
 * ResultListBuilder, held in remember, which draws all the list sections. The class just gathers
 * the screen's state holders and view model and passes them on.
 */
package app.route.compose

import androidx.compose.foundation.layout.Arrangement
import D.C_2
import androidx.compose.ui.platform.UriHandler
import J5.BannerAdViews
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.ui2.LazyColumn
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.altezo.android.R
import com.altezo.android.model.route.EKNorikaeModel
import com.altezo.android.viewmodel.TransitSummaryViewModel
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavController

/** ルート検索結果画面のメイン @Composable ブロック。 */
internal class ResultScreenContent(
    private val uriHandler: UriHandler,
    private val norikaeState: MutableState<EKNorikaeModel?>,
    private val timeSearchHold: MutableState<Number>,
    private val timeTypeSearchHold: MutableState<Number>,
    private val minusRouteState: MutableState<Number>,
    private val showMoreState: MutableState<Boolean>,
    private val dataHighwaybus: MutableState<Any?>,
    private val configTransitDataView: MutableState<Any?>,
    private val isShowError: MutableState<Boolean>,
    private val selectedTab: MutableIntState,
    private val summaryModel: TransitSummaryViewModel,
    private val mNavController: NavController,
    private val tabNavController: NavController
) {
    @Composable
    operator fun invoke() {
        // With a null model or zero routes, nothing is emitted, so no ad and no list appear.
        if ((norikaeState.value?.routeSize() ?: 0) > 0) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.c,
                horizontalAlignment = Alignment.m
            ) {
                // can_show is re-evaluated from shouldShowAds on each recomposition of this block.
                BannerAdViews.EkAdBanner(
                    can_show = summaryModel.shouldShowAds(),
                    ids_adunitid = R.string.top_banner_ad_id
                )

                // The remember keys are the state holder objects themselves, so value changes
                // inside them do not rebuild the builder. It is recreated only when a different
                // holder, controller or handler is passed in; the builder reads the current values
                // whenever it runs.
                LazyColumn(modifier = C_2.b(Modifier, 1f), content = remember(
                    norikaeState, timeSearchHold, timeTypeSearchHold, minusRouteState,
                    summaryModel, selectedTab, mNavController, showMoreState,
                    tabNavController, dataHighwaybus, uriHandler, configTransitDataView
                ) {
                    // The argument order differs from this class's constructor: ResultListBuilder
                    // takes showMore right after the route model, before the time holds.
                    ResultListBuilder(uriHandler, norikaeState, showMoreState, timeSearchHold, timeTypeSearchHold, minusRouteState, isShowError, dataHighwaybus, configTransitDataView, selectedTab, summaryModel, mNavController, tabNavController)
                })
            }
        }
    }
}

/*
 * Renders the traffic screen for one line inside a pull-to-refresh Box. Until traffic data arrives
 * it shows a blank background; after that it shows an ad banner above a LineTrafficCard. Each
 * callback object is remembered with keys, so it is rebuilt only when its inputs change. Pulling
 * runs RefreshAction, which toggles a local refreshing flag that feeds both the pull state and the
 * indicator.
 */
package app.traffic

import U.*

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import app.screens.LambdaDispatcher
import app.compose.color.ColorPalette
import airplane.timetable.ScreenActionLambda
import app.ui.dialog.BannerAdViews
import app.ui2.AppUiUtils
import com.altezo.android.R
import com.altezo.android.model.LineTrafficDTO
import com.altezo.android.model.TweetDTO
import com.altezo.android.viewmodel.TrafficViewModel
import androidx.navigation.NavController as s_2

/**
 * The opt-in covers the experimental material pull-refresh APIs used below.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun TrafficScreenContent(
    viewModel: TrafficViewModel,
    lineName: String,
    lineTrafficState: MutableState<LineTrafficDTO?>,
    detourName: String?,
    lineNameFallback: String,
    tweetRelations: SnapshotStateList<TweetDTO>,
    isLoadingState: MutableState<Boolean>,
    isDetour: Boolean,
    navController: s_2,
    context: Context,
    showAlertBookmarkLimit: MutableState<Boolean>,
) {
    val scope = rememberCoroutineScope()
    // This flag is local and separate from isLoadingState. Only the pull-refresh reload sets and
    // clears it.
    val isRefreshing = remember { mutableStateOf(false) }

    // Keyed on lineName, so a different line builds a new action that reloads that line rather
    // than the old one.
    val refreshAction = remember(scope, viewModel, lineName) {
        RefreshAction(scope, viewModel, lineName, isRefreshing)
    }

    val pullState = rememberPullRefreshState(isRefreshing.value, refreshAction)

    Box(
        modifier = AppUiUtils.pullToRefreshModifier(pullState)
    ) {
        val data = lineTrafficState.value

        // With no data the full-screen box still sits under the pull modifier, so a pull can start
        // a reload from the empty screen.
        if (data == null) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(ColorPalette.screenBackground, RectangleShape)
            )
        } else {
            Column {
                BannerAdViews.AdBanner(
                    isShown = viewModel.shouldShowAds(),
                    adUnitIdRes = R.string.top_banner_ad_id
                )

                // With null or no relations, relationId and the joined ids are empty; relations
                // with ids A and B join to "A,B".
                val relations = data.relations ?: emptyList()
                val relationId = relations.firstOrNull()?.id ?: ""
                val relationNamesJoined = relations.map { it.id }.joinToString(",")
                // The detour name, when present, is shown in preference to the fallback line name.
                val resolvedLineName = detourName ?: lineNameFallback

                // Reading the state here makes a change in isLoadingState recompose the card.
                val loadingFlag = isLoadingState.value

                // Rebuilt whenever the relation list, its joined ids, the nav controller or the
                // state holder change.
                val hideAction = remember(relations, navController, relationNamesJoined, lineTrafficState) {
                    ScreenActionLambda(lineTrafficState, relationNamesJoined, relations, navController)
                }

                val modifyAction = remember(viewModel, tweetRelations) {
                    LambdaDispatcher(
                        viewModel = viewModel,
                        handler = tweetRelations,
                        type = 13
                    )
                }

                // detourName is passed as relationName, so MyDataRegistration stores it in
                // preference to lineNameFallback. showAlertBookmarkLimit is not a key, so it is
                // captured when the action is built.
                val myDataAction = remember(viewModel, relationId, detourName, lineNameFallback, context, navController) {
                    MyDataRegistration(viewModel, relationId, detourName, lineNameFallback, navController, context, showAlertBookmarkLimit)
                }

                // lineNameFallback becomes the action's line name and detourName its block line
                // code, so the search uses lineNameFallback when detourName is null.
                val detourAction = remember(viewModel, lineNameFallback, isDetour, detourName, context) {
                    DetourSearchAction(viewModel, lineNameFallback, isDetour, detourName, context)
                }

                // The card takes the observable tweetRelations, not data.relations. weight(1f)
                // gives it the column height left below the banner.
                LineTrafficCard(
                    lineName = resolvedLineName,
                    lineTraffic = data,
                    relations = tweetRelations,
                    isLoadResult = loadingFlag,
                    isCheckedDetour = isDetour,
                    retryAction = hideAction,
                    detourClickAction = modifyAction,
                    onClickDetourSwitchModal = myDataAction,
                    onClickStatusReport = detourAction,
                    modifier = Modifier.weight(1f)
                )
            }
        }

        // It is declared after the content so it draws on top, centred at the top of the Box.
        PullRefreshIndicator(
            refreshing = isRefreshing.value,
            state = pullState,
            modifier = Modifier.align(Alignment.TopCenter)
        )
    }
}

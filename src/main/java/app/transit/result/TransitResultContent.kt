/*
 * Builds the transit result screen inside a Box. The Box holds a column with a header bar, an ad
 * banner, a route tab strip, per-route pages, an alarm-limit dialog and a detail block, and an
 * overlay drawn above that column. Most inputs are MutableState holders shared with the header,
 * tabs and route pages, so a write from any of them recomposes this function and shows or hides
 * the dialog or detail block. The PagerState acts as the selected-route index for the tabs, the
 * pages and the detail block, and each page is built by RoutePageContent with its page number.
 * dataCode drives both the banner and the overlay: -1 allows the banner and hides the overlay,
 * while any other value hides the banner and shows the overlay.
 */
package app.transit.result

import Q.M1_2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.Divider
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import android.content.Context
import androidx.navigation.NavHostController
import app.mapsearch.StateResetLambda
import app.alarm2.NavActionLambda
import app.alarm2.ActionLambda
import app.compose.color.ColorPalette
import app.compose.resources.stringResource
import app.timetable.select.StateSetter
import app.timetable.ui2.StationPager
import app.mydata.ui.TransitResultContentLambda
import app.ui.dialog.EkAdBanner
import com.altezo.android.R
import com.altezo.android.model.FlowTransitResultData
import com.altezo.android.model.LineDirectionTrainDocDTO
import com.altezo.android.model.route.EKNorikaeModel
import com.altezo.android.viewmodel.FacilityNearPageViewModel
import com.altezo.android.viewmodel.SharedViewModel
import com.altezo.android.viewmodel.TransitResultViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref
import app.beltatix.AdBannerAction as BeltaTixAdBannerAction

/**
 * 乗換検索結果画面
 */
@Composable
fun TransitResultContent(
    viewModel: TransitResultViewModel,
    dataCode: MutableState<Int>,
    errorMessage: Boolean,
    selectedIndex: PagerState,
    conditionState: MutableState<EKNorikaeModel?>,
    updateData: NavHostController,
    multiSelectState: Boolean,
    isLoading: Boolean,
    yajiruhonNumberState: MutableState<Int>,
    yajiruhonNumberMutable: CoroutineScope,
    innerPadding: Modifier,
    paddingValues: Modifier,
    navController: NavHostController,
    coroutineScope: CoroutineScope,
    listState: Int,
    isSet: Boolean,
    savedMyDataViewModel: SharedViewModel,
    selectedPlatformCode: Ref.ObjectRef<Int?>,
    key: M1_2,
    selectedDate: MutableState<Boolean>,
    conditionId: MutableState<Long>,
    timetableDataList: MutableState<List<LineDirectionTrainDocDTO>>,
    selection: Context,
    alertDialogState: MutableState<Boolean>,
    trackedIndex: MutableState<FlowTransitResultData?>,
    showDatePickerDialog: MutableState<Boolean>,
    rememberKey: MutableState<Boolean>,
    zoomOffset: FacilityNearPageViewModel
) {
    // Because && short-circuits, shouldShowAds is not called unless dataCode is -1; for example,
    // dataCode 0 gives false whatever the view model returns.
    val isBannerVisible = dataCode.value == -1 && viewModel.shouldShowAds()

    // Stacking children in a Box lets the overlay composed last sit on top of the whole column.
    Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // ヘッダー
            TopAppBar(
                modifier = Modifier.padding(horizontal = 10.dp, vertical = 0.dp),
                backgroundColor = ColorPalette.background,
                contentColor = ColorPalette.onBackground,
                elevation = 0.dp
            ) {
                // The header gets the pager state and the route model holder, so it can react to
                // the current page and to reloaded results.
                TransitResultContentLambda(viewModel, multiSelectState, isLoading, updateData, conditionState, selectedIndex)
            }

            Divider(color = ColorPalette.divider, thickness = 1.dp)

            // The banner is always composed and only its visibility flag changes, so it keeps its
            // place in the column.
            EkAdBanner(
                visible = isBannerVisible,
                adUnitId = R.string.top_banner_ad_id
            )

            // 経路選択タブ
            if (!errorMessage) {
                // The tab strip is left out entirely while an error is shown.
                Box(
                    modifier = Modifier.fillMaxWidth(1f),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // With zero pages, meaning no routes are loaded, no tab strip is built.
                    if (selectedIndex.pageCount > 0) {
                        // The current pager page is passed in, and the tab content is drawn by
                        // RouteTabRowContent using the shared arrow-number state and scope.
                        StationPager(
                            viewCount = selectedIndex.currentPage,
                            modifier = Modifier.fillMaxWidth(1f),
                            currentIndex = 0,
                            pageCount = 0,
                            pageSize = 0f,
                            index = null,
                            onPageClick = {
                                RouteTabRowContent(
                                    yajiruhonNumberState,
                                    selectedIndex,
                                    yajiruhonNumberMutable,
                                    conditionState
                                )
                            }
                        )
                    }
                }
            }

            // This divider stays even when the tab strip is hidden, so the pages always start
            // below a line.
            Divider(color = ColorPalette.dividerLight, thickness = 1.dp)

            // 経路ごとのページ（タブ表示中はスワイプ不可）
            renderExpandableSection(
                state = selectedIndex,
                modifier = Modifier.fillMaxWidth(1f).weight(1f),
                selectedRouteId = null,
                showInfoDetails = !errorMessage,
                selectedStation = remember(conditionState) {
                    // Keyed on conditionState, so the setter is rebuilt only when a different
                    // holder is passed in.
                    StateSetter(13, conditionState)
                },
                onResetClick = { page ->
                    RoutePageContent(
                        page,
                        multiSelectState,
                        errorMessage,
                        selectedIndex,
                        innerPadding,
                        paddingValues,
                        updateData,
                        navController,
                        coroutineScope,
                        viewModel,
                        listState,
                        isSet,
                        savedMyDataViewModel,
                        conditionState,
                        selectedPlatformCode,
                        yajiruhonNumberMutable,
                        key,
                        selectedDate,
                        conditionId,
                        timetableDataList,
                        selection,
                        alertDialogState,
                        isLoading,
                        trackedIndex,
                        showDatePickerDialog,
                        rememberKey,
                        zoomOffset
                    )
                }
            )

            // 制限ダイアログ
            if (alertDialogState.value) {
                // The strings are resolved only while the dialog flag is true, so nothing is
                // looked up when it is closed.
                val title = stringResource(R.string.title_number_set_alarm_limit)
                val message = stringResource(R.string.msg_number_set_alarm_limit)
                val confirmText = stringResource(R.string.label_my_page)
                val dismissText = stringResource(R.string.close)
                val buttonColor = ColorPalette.primary

                renderInfoDialog(
                    title = title,
                    message = message,
                    confirmText = buttonColor,
                    dismissText = confirmText,
                    icon = dismissText,
                    onConfirm = remember {
                        // Remembered with no keys, so one handler instance lasts for the life of
                        // this composition.
                        StateResetLambda(14, alertDialogState)
                    },
                    onDismiss = remember(updateData) {
                        // Rebuilt only when updateData changes, because it captures that
                        // controller.
                        NavActionLambda(1, alertDialogState, updateData)
                    }
                )
            }

            // 表示中の経路の詳細
            if (timetableDataList.value.isNotEmpty()) {
                // This is the route for the page currently shown, and it is null when no model is
                // loaded.
                val kKey = conditionState.value?.getRoute(selectedIndex.currentPage)
                val eikDepartureStation = timetableDataList.value
                // A null model, station list or name at any step gives an empty string instead of
                // failing.
                val ltShowId = conditionState.value?.let { it.stations?.get(1)?.nameFinal } ?: ""
                val arrivalStationName = conditionState.value?.stations?.get(2)?.nameFinal ?: ""
                // The value is read during composition, so a later write to conditionId recomposes
                // this block with the new value.
                val departureTime = conditionId.value

                // Both view-model calls run again on every recomposition of this block; their
                // results are not remembered.
                val routeData = viewModel.initTransitResultData()
                val stationCodeFrom = viewModel.fareIcFlag()
                val selectionCrowdData = selectedDate.value

                // The selectedDate holder, not its current value, is captured, so the handler
                // always sees the latest state.
                val context = remember(viewModel) {
                    ActionLambda(16, viewModel, selectedDate)
                }
                // The timetableDataList holder never changes here, so the handler is remembered
                // without keys.
                val clearTimetableData = remember {
                    StateResetLambda(15, timetableDataList)
                }

                // This block exists only while timetableDataList is non-empty; once the list is
                // emptied, the whole detail section leaves the composition.
                norikaeRouteContent(
                    eikNorikaeRouteModel = kKey,
                    eikDepartureStation = eikDepartureStation,
                    ltShowId = ltShowId,
                    nameFinal = arrivalStationName,
                    stationCodeFrom = departureTime,
                    routeData = routeData,
                    stationCodeTo = stationCodeFrom,
                    selectionCrowdData = selectionCrowdData,
                    yajiruhonNumberState = context,
                    onRouteSelected = clearTimetableData
                )
            }
        }

        // dataCode が -1 以外の間、画面全体を覆う
        if (dataCode.value != -1) {
            // As the last child of the outer Box, this full-size box is drawn above the column,
            // covering the screen while dataCode is anything other than -1.
            Box(
                modifier = debouncedClickable(
                    3,
                    Modifier.fillMaxSize(),
                    BeltaTixAdBannerAction(19),
                    false
                )
            )
        }
    }
}

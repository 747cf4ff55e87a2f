/*
 * Renders the station selection screen from the state holders passed into the constructor,
 * choosing a layout on each recomposition. When isEditingName is set it shows an editable spot
 * list with a save button. When saveEnabled is set and the view model's text is non-empty it shows
 * a search field over a tabbed suggestion pager. Otherwise it shows the search field over nearby
 * and location buttons and a station list. Child composables and action objects share the same
 * MutableState instances, and the bookmark limit dialog is drawn last, over whichever layout is
 * showing.
 */
package app.selectstation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.altezo.android.R
import com.altezo.android.viewmodel.SelectStationViewModel
import com.altezo.android.viewmodel.SharedViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import app.compose.color.ColorPalette
import app.compose.theme.Dimens
import app.dialog.MessageDialog
import app.input.SearchAction
import app.navigation.NavigateAction
import app.screen.ScreenAction
import app.state.DismissAction
import app.text.HorizontalLine
import app.text.singleClickable
import app.ui.SearchTextField
import app.ui.SelectButton

/**
 * 駅選択画面のメインコンテンツを生成するComposeラムダ実装。
 */
class SelectStationContentLambda(
    /** 編集モードフラグ */
    val isEditingName: MutableState<Boolean>,
    /** ブックマーク追加上限ダイアログ表示フラグ */
    val showLimitDialog: MutableState<Boolean>,
    /** フォーカス管理 */
    val stationRepository: FocusManager,
    /** ソフトウェアキーボード制御 */
    val navigator: SoftwareKeyboardController?,
    /** 画面遷移用コントローラ */
    val snackbarState: NavHostController,
    val sharedViewModel: SharedViewModel,
    /** 選択駅VM */
    val selectStationViewModel: SelectStationViewModel,
    val nameState: MutableState<String>,
    /** 現在のスポットインデックス */
    val spotIndex: Int,
    val selectedStationState: MutableState<List<Any>?>,
    val busStopState: MutableState<List<Any>?>,
    val nearbyState: MutableState<List<Any>?>,
    val boundsState: MutableState<Any?>,
    val cameraState: MutableState<Any?>,
    val saveEnabled: MutableState<Boolean>,
    /** 一覧のスクロール状態 */
    val uiEventSink: LazyListState,
    val mapProvider: MutableState<Unit?>,
    val routeState: MutableState<List<Any>?>,
    val locationState: MutableState<Boolean>,
    val favoriteState: MutableState<Boolean>,
    val selectedStation: MutableState<Any?>,
    val visibilityState: MutableState<Boolean>,
    /** 検索欄のFocusRequester */
    val textStyle: FocusRequester,
    val nameText: Ref.ObjectRef<String>,
    /** タブのPager状態 */
    val stationList: PagerState,
    /** タブ一覧 */
    val spotItems: List<Any?>,
    /** コルーチンスコープ */
    val coroutineScope: CoroutineScope,
    val searchState: MutableState<String>,
    val filterState: MutableState<Set<String>>,
    val dialogState: MutableState<Boolean>,
) {

    /**
     * Invoked as a composable call that holds no state of its own, relying on remember blocks so
     * action objects and list content lambdas survive recompositions until one of their keys
     * changes.
     */
    @Composable
    operator fun invoke() {
        // Reading isEditingName.value here subscribes this scope, so toggling it swaps the whole
        // content between the edit list and the search layout.
        if (isEditingName.value) {
            Box {
                // The content lambda is remembered on the listed states, so while those references
                // stay the same the LazyColumn receives the same EditSpotListContent instance
                // instead of a new one on each recomposition.
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(vertical = 16.dp),
                    content = remember(
                        selectStationViewModel, nameState, spotIndex, selectedStationState, snackbarState,
                        busStopState, nearbyState, boundsState, cameraState,
                    ) {
                        // Receives the MutableState holders themselves rather than their values,
                        // and because the remember keys are these holders, a change to a held
                        // value does not rebuild this object.
                        EditSpotListContent(
                            selectStationViewModel, nameState, spotIndex, selectedStationState,
                            busStopState, nearbyState, boundsState, cameraState, snackbarState,
                        )
                    },
                )
                // Declared after the LazyColumn inside the same Box, so the save button is drawn
                // over the bottom of the full-size list and stays fixed while the list scrolls.
                Box(modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth().padding(12.dp)) {
                    // Remembered per view model so the handler passed to singleClickable is the
                    // same object across recompositions.
                    val onSaveClick = remember(selectStationViewModel) { ViewModelAction(0, selectStationViewModel) }
                    Text(
                        text = stringResource(R.string.label_action_save_spot_name_update),
                        modifier = Modifier
                            .singleClickable(onClick = onSaveClick)
                            .background(ColorPalette.saveButtonBackground, MaterialTheme.shapes.small)
                            .fillMaxWidth()
                            .padding(16.dp),
                        style = TextStyle(
                            color = ColorPalette.saveButtonText,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.SemiBold,
                            textAlign = TextAlign.Center,
                        ),
                    )
                }
            }
        } else {
            // Search layout, stacked top to bottom: the search box first, then either the tabbed
            // suggestions or the buttons and station list.
            Column {
                Box(modifier = Modifier.padding(start = Dimens.spacing, top = Dimens.spacing, end = Dimens.spacing)) {
                    // Each callback below is remembered with keys taken from its constructor
                    // arguments, so replacing the keyboard controller or view model produces a
                    // fresh handler.
                    val onValueChange = remember(navigator, selectStationViewModel) {
                        TextValueChangeAction(navigator, selectStationViewModel, 0)
                    }
                    val onFocusChanged = remember(selectStationViewModel) {
                        FocusChangeAction(1, saveEnabled, selectStationViewModel)
                    }
                    val onSearch = remember(navigator, selectStationViewModel, snackbarState) {
                        SearchAction(navigator, 22, selectStationViewModel, snackbarState)
                    }
                    val onClear = remember(selectStationViewModel) { ViewModelAction(1, selectStationViewModel) }
                    // The field value is read from the view model's textFieldValue on each
                    // recomposition. nameText is a plain Ref rather than snapshot state, so a
                    // change to its element alone does not trigger recomposition and is only
                    // picked up when something else recomposes this scope.
                    SearchTextField(
                        selectStationViewModel.textFieldValue.value,
                        textStyle,
                        nameText.element,
                        onValueChange,
                        onFocusChanged,
                        onSearch,
                        onClear,
                    )
                }

                // フラグが立っていて入力文字列がある場合はタブ付きの表示に切り替える
                if (saveEnabled.value && selectStationViewModel.textFieldValue.value.text.isNotEmpty()) {
                    // weight(1f) gives this area all the height left under the search box in the
                    // outer Column, and imePadding keeps the pager above the on-screen keyboard.
                    Column(modifier = Modifier.fillMaxWidth().weight(1f).imePadding()) {
                        Spacer(Modifier.height(Dimens.spacing))
                        // The selected tab follows stationList.currentPage, the same PagerState
                        // that drives the pager below, so changing pages moves the highlighted
                        // tab. The default divider is replaced with an empty lambda and drawn
                        // separately underneath.
                        TabRow(
                            selectedTabIndex = stationList.currentPage,
                            modifier = Modifier.padding(horizontal = 4.dp),
                            containerColor = Color.White,
                            contentColor = Color.Transparent,
                            indicator = SelectStationComposables.tabIndicator,
                            divider = {},
                        ) {
                            // Gets the tab items together with the pager state and coroutine scope
                            // that are shared with the HorizontalPager.
                            StationTabs(spotItems, stationList, coroutineScope)
                        }
                        HorizontalDivider(modifier = Modifier.background(ColorPalette.tabDivider).height(2.dp))
                        // The page count comes from stationList, and each page index is handed to
                        // SuggestionPage along with the search text and filter states it reads.
                        HorizontalPager(
                            state = stationList,
                            modifier = Modifier.fillMaxWidth().weight(1f),
                            verticalAlignment = Alignment.Top,
                        ) { page ->
                            SuggestionPage(page, searchState, navigator, selectStationViewModel, filterState)
                        }
                    }
                } else {
                    // Fixed header above the station list; only the LazyColumn after it takes the
                    // weighted remaining height.
                    Column {
                        Row(
                            modifier = Modifier.padding(1.dp),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // Remembered with every argument it is built from, so the nearby
                            // handler is rebuilt only when the keyboard controller, scope, list
                            // state or one of these state holders is replaced.
                            val onNearbyClick = remember(navigator, coroutineScope, uiEventSink, locationState, selectedStation) {
                                ScreenAction(navigator, coroutineScope, uiEventSink, locationState, selectedStation)
                            }
                            SelectButton(
                                stringResource(R.string.nearby_station_bus_stop),
                                null,
                                Modifier.weight(1f).fillMaxSize().padding(start = Dimens.spacing),
                                onNearbyClick,
                            )
                            Spacer(Modifier.width(Dimens.spacing))
                            // When isShowSpot(spotIndex) is false, only the nearby button is
                            // placed. With weight(1f) it takes all the row width left after the
                            // fixed spacer, so the row keeps a trailing gap of Dimens.spacing.
                            if (selectStationViewModel.isShowSpot(spotIndex)) {
                                // Keyed on the NavHostController alone, since that and the
                                // constant are its only inputs.
                                val onLocationClick = remember(snackbarState) { NavigateAction(snackbarState, 9) }
                                SelectButton(
                                    stringResource(R.string.select_location),
                                    R.drawable.ic_location,
                                    Modifier.weight(1f).fillMaxSize().padding(end = Dimens.spacing),
                                    onLocationClick,
                                )
                            }
                        }
                        Spacer(Modifier.height(Dimens.spacing))
                        HorizontalLine()
                    }
                    // Uses uiEventSink as its LazyListState, the same object that the nearby
                    // button's ScreenAction receives.
                    LazyColumn(
                        modifier = Modifier.weight(1f).imePadding(),
                        state = uiEventSink,
                        contentPadding = PaddingValues(bottom = Dimens.spacing),
                        content = remember(
                            selectStationViewModel, spotIndex, snackbarState, stationRepository, navigator,
                            mapProvider, routeState, busStopState, nearbyState, locationState,
                            favoriteState, selectedStation, visibilityState,
                        ) {
                            // Receives the focus manager and keyboard controller along with the
                            // list states, and is rebuilt only when one of the remember keys above
                            // is replaced.
                            StationListContent(
                                selectStationViewModel, mapProvider, spotIndex, routeState, busStopState,
                                nearbyState, dialogState, locationState, favoriteState, selectedStation,
                                visibilityState, snackbarState, stationRepository, navigator,
                            )
                        },
                    )
                }
            }
        }

        // Checked outside the edit and search branches, so the limit dialog can appear over either
        // layout whenever showLimitDialog is true.
        if (showLimitDialog.value) {
            // A remember without keys keeps one DismissAction for as long as this branch stays
            // composed. It is given the showLimitDialog holder itself rather than its current
            // value.
            val onDismiss = remember { DismissAction(3, showLimitDialog) }
            // Built with a different ScreenAction constructor than the nearby button, taking the
            // dialog flag, shared view model, focus manager, keyboard controller and navigation
            // controller.
            val onConfirm = remember(stationRepository, navigator, snackbarState, sharedViewModel) {
                ScreenAction(showLimitDialog, sharedViewModel, stationRepository, navigator, snackbarState, 1)
            }
            // Arguments are positional, so their order must match MessageDialog's parameter list;
            // the two callbacks come last, dismiss before confirm.
            MessageDialog(
                stringResource(R.string.select_station_bookmark_limit),
                stringResource(R.string.msg_popup_max_data_save),
                ColorPalette.dialogMessage,
                stringResource(R.string.mydata_screen),
                false,
                true,
                false,
                13.sp,
                stringResource(R.string.close),
                onDismiss,
                onConfirm,
            )
        }
    }
}

/*
 * Builds the main station-picker list into a LazyListScope, reading every MutableState through
 * value on each invoke so the rows match the current state. Sections come in a fixed order: a data
 * section slot, bookmarks (premium users only, otherwise a premium prompt), search history, then
 * nearby stations and nearby bus stops. Spot bookmark and spot history sections appear only when
 * isShowSpot(mode) is true. Each list section emits one row per entry, or a single placeholder row
 * when its list is empty. The nearby sections also depend on location permission and a show-all
 * flag.
 */
package app.selectstation

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.runtime.MutableState
import com.altezo.android.model.StationDTO
import com.altezo.android.viewmodel.SelectStationViewModel
import airplane.timetable.PremiumItemContent
import androidx.compose.ui.focus.FocusManager
import androidx.navigation.NavController

class StationSectionsContent(
    private val viewModel: SelectStationViewModel,
    private val listStationBookmark: MutableState<List<StationDTO>>,
    private val mode: Int,
    private val listSpotBookmark: MutableState<List<StationDTO>>,
    private val listHisStationAndBus: MutableState<List<StationDTO>>,
    private val listHisSpot: MutableState<List<StationDTO>>,
    private val isDenyLocation: MutableState<Boolean>,
    private val nearStationList: MutableState<List<StationDTO>>,
    private val showAllStationNear: MutableState<Boolean>,
    private val nearBusList: MutableState<List<StationDTO>>,
    private val showAllBusNear: MutableState<Boolean>,
    private val navController: NavController,
    private val focusManager: FocusManager,
    private val onDismiss: SoftwareKeyboardController?,
): Function1<LazyListScope, Unit>{
    override fun invoke(p1: LazyListScope) {
        // The header slot is the only item placed before the premium check, so every user sees it;
        // it receives the navigation, focus and keyboard handles unchanged.
        p1.item(
            key = "bookmark-header",
            content = ComposablePlaceholder.myDataSectionSlot(
                mode = mode,
                onDismiss = onDismiss,
                viewModel = viewModel,
                focusManager = focusManager,
                navController = navController,
            ),
        )
        // Bookmark sections depend only on premium status; non-premium users get a single prompt
        // row, and the bookmark lists are not read at all.
        if (viewModel.isUserPremium()) {
            p1.item(
                key = "bookmark-search-bus-and-station-header",
                content = StationBusStopLabel,
            )
            // An empty list yields one divider row under its header rather than no row.
            if (listStationBookmark.value.isEmpty()) {
                p1.item(
                    key = "bookmark-search-bus-and-station-empty",
                    content = DividerItem,
                )
            } else {
                // Each row is built from the whole list state plus its index, with type 0 for
                // station bookmarks and type 1 for the spot bookmarks below. Each section passes
                // its own prefix to itemKey.
                p1.items(
                    count = listStationBookmark.value.size,
                    key = itemKey("bookmark-search-bus-and-station"),
                ) { index ->
                    StationItemContent(
                        stationList = listStationBookmark,
                        navController = navController,
                        mode = mode,
                        focusManager = focusManager,
                        onDismiss = onDismiss,
                        type = 0,
                        index = index,
                    )
                }
            }
            // The same isShowSpot(mode) test gates the spot history section further down.
            if (viewModel.isShowSpot(mode)) {
                p1.item(
                    key = "bookmark-search-spot-header",
                    content = MypageOptionSpotLabel,
                )
                if (listSpotBookmark.value.isEmpty()) {
                    p1.item(
                        key = "bookmark-search-spot-empty",
                        content = DividerItemB,
                    )
                } else {
                    p1.items(
                        count = listSpotBookmark.value.size,
                        key = itemKey("bookmark-search-spot"),
                    ) { index ->
                        StationItemContent(
                            stationList = listSpotBookmark,
                            navController = navController,
                            mode = mode,
                            focusManager = focusManager,
                            onDismiss = onDismiss,
                            type = 1,
                            index = index,
                        )
                    }
                }
            }
        } else {
            p1.item(
                key = "bookmark-required_premium",
                content = PremiumItemContent(navController),
            )
        }
        // The history label and the station-and-bus label are added regardless of premium status
        // or list sizes.
        p1.item(
            key = "his-search",
            content = SearchHistoryLabel,
        )
        p1.item(
            key = "his-search-station-and-bus",
            content = StationBusStopLabelAlt,
        )
        // An empty history yields an unkeyed hint row, which LazyList keys by position.
        if (listHisStationAndBus.value.isEmpty()) {
            p1.item(
                content = NoHistorySearchHint,
            )
        } else {
            // History rows use StationListItemContent2 with type 1 for station-and-bus entries and
            // type 0 for spots, the reverse of the bookmark numbering above.
            p1.items(
                count = listHisStationAndBus.value.size,
                key = itemKey("his-search-station-and-bus"),
            ) { index ->
                StationListItemContent2(
                    stationList = listHisStationAndBus,
                    navController = navController,
                    mode = mode,
                    viewModel = viewModel,
                    focusManager = focusManager,
                    onDismiss = onDismiss,
                    type = 1,
                    index = index,
                )
            }
        }
        if (viewModel.isShowSpot(mode)) {
            p1.item(
                key = "his-search-spot",
                content = SpotSearchLabel,
            )
            if (listHisSpot.value.isEmpty()) {
                p1.item(
                    content = NoHistorySearchingHint,
                )
            } else {
                p1.items(
                    count = listHisSpot.value.size,
                    key = itemKey("his-search-spot"),
                ) { index ->
                    StationListItemContent2(
                        stationList = listHisSpot,
                        navController = navController,
                        mode = mode,
                        viewModel = viewModel,
                        focusManager = focusManager,
                        onDismiss = onDismiss,
                        type = 0,
                        index = index,
                    )
                }
            }
        }
        // The header slot gets a fixed mode of 0 here and 1 for the bus header, not the screen's
        // mode, together with the list it heads.
        p1.item(
            key = "near-station-header",
            content = ComposablePlaceholder.transitSectionHeaderSlot(
                mode = 0,
                nearStationList = nearStationList,
                navController = navController,
            ),
        )
        // When location is denied, a single divider replaces the whole nearby section, and neither
        // nearStationList nor showAllStationNear is read.
        if (isDenyLocation.value) {
            p1.item(
                content = SearchHistoryDivider,
            )
        } else {
            // With location allowed but no nearby stations, a single switch row stands in for the
            // entries.
            if (nearStationList.value.isEmpty()) {
                p1.item(
                    content = SwitchRowItem,
                )
            } else {
                p1.item(
                    content = SpacerItem16,
                )
                // Rows are capped at five unless showAllStationNear is set. For example, 8
                // stations give a limit of 5 collapsed and 8 expanded, while 3 stations give 3
                // either way.
                val limit = if (showAllStationNear.value) {
                    nearStationList.value.size
                } else {
                    nearStationList.value.size.coerceAtMost(5)
                }
                // limit is also handed to every row, along with its index and the full list state.
                p1.items(
                    count = limit,
                    key = itemKey("near-station"),
                ) { index ->
                    StationListItemContent(
                        stationList = nearStationList,
                        mode = mode,
                        limit = limit,
                        viewModel = viewModel,
                        index = index,
                        navController = navController,
                        focusManager = focusManager,
                        onDismiss = onDismiss,
                        type = 0,
                    )
                }

                // The show-all item appears only for more than five entries, that is, when the cap
                // actually hides rows. It receives the same showAllStationNear state that sets the
                // limit.
                if (nearStationList.value.size > 5) {
                    p1.item(
                        content = ComposablePlaceholder.StationSectionContent(
                            type = 0,
                            showAll = showAllStationNear,
                            viewModel = viewModel,
                        ),
                    )
                }
            }
        }
        // The bus section repeats the station section, using nearBusList, showAllBusNear, type 1
        // and the same five-row cap.
        p1.item(
            key = "near-bus-header",
            content = ComposablePlaceholder.transitSectionHeaderSlot(
                mode = 1,
                nearStationList = nearBusList,
                navController = navController,
            ),
        )
        // Denied location again collapses the bus section to one divider row.
        if (isDenyLocation.value) {
            p1.item(
                content = SearchHistoryDividerB,
            )
        } else {
            if (nearBusList.value.isEmpty()) {
                p1.item(
                    content = SwitchRowOnItem,
                )
            } else {
                p1.item(
                    content = SpacerItemB,
                )
                // Same cap: 12 bus stops give 5 rows collapsed and 12 when showAllBusNear is true.
                val limit = if (showAllBusNear.value) {
                    nearBusList.value.size
                } else {
                    nearBusList.value.size.coerceAtMost(5)
                }
                p1.items(
                    count = limit,
                    key = itemKey("near-bus"),
                ) { index ->
                    StationListItemContent(
                        stationList = nearBusList,
                        mode = mode,
                        limit = limit,
                        viewModel = viewModel,
                        index = index,
                        navController = navController,
                        focusManager = focusManager,
                        onDismiss = onDismiss,
                        type = 1,
                    )
                }
                // With exactly five stops no show-all item is added, since the limit already
                // equals the size.
                if (nearBusList.value.size > 5) {
                    p1.item(
                        content = ComposablePlaceholder.StationSectionContent(
                            type = 1,
                            showAll = showAllBusNear,
                            viewModel = viewModel,
                        ),
                    )
                }
            }
        }
    }
}

/*
 * Fills a LazyListScope for the edit list in a fixed order: a data header, then bookmark sections
 * for premium users only (a premium prompt otherwise), then history sections, then a bottom
 * spacer. Spot sections appear only when the view model's isShowSpot accepts mode. Each non-empty
 * list yields one StationItem row per index, with a type from 0 to 3, while an empty list yields
 * one placeholder row instead.
 */
package app.selectstation

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.altezo.android.model.StationDTO
import com.altezo.android.viewmodel.SelectStationViewModel
import airplane.timetable.PremiumItemContent
import androidx.navigation.NavController

/**
 * Builds the edit-mode list of bookmarks and history; each of the MutableState<Any?> holders is read through
 * value every time invoke runs, so the rows follow the current state of those lists.
 */
class StationListContent(
    private val viewModel: SelectStationViewModel,
    private val selectedItemStationBookmark: MutableState<List<StationDTO>>,
    private val mode: Int,
    private val selectedItemSpotBookmark: MutableState<List<StationDTO>>,
    private val listHisStationAndBus: MutableState<List<StationDTO>>,
    private val listHisSpot: MutableState<List<StationDTO>>,
    private val selectedItemStationHis: MutableState<List<StationDTO>>,
    private val selectedItemSpotHis: MutableState<List<StationDTO>>,
    private val navController: NavController,
) : Function1<LazyListScope, Unit> {
    override fun invoke(p1: LazyListScope) {
        // The data header comes first for every user, before the premium check.
        p1.item(
            key = "bookmark-header",
            content = MyDataLabel,
        )
        // Premium users get editable bookmark sections; other users get one premium prompt row and
        // no bookmark rows at all.
        if (viewModel.isUserPremium()) {
            p1.item(
                key = "edit-bookmark-search-bus-and-station-header",
                content = StationBusStopLabelC,
            )
            // An empty station bookmark list yields one divider row under its header instead of
            // entry rows.
            if (selectedItemStationBookmark.value.isEmpty()) {
                p1.item(
                    key = "edit-bookmark-search-bus-and-station-empty",
                    content = DividerItemC,
                )
            } else {
                // Keys come straight from each entry's code, so codes must be unique within this
                // list, because LazyList rejects duplicate keys. Rows get type 0 here, 1 for spot
                // bookmarks, and 2 and 3 for the station and spot history lists.
                p1.items(
                    count = selectedItemStationBookmark.value.size,
                    key = { index -> selectedItemStationBookmark.value[index].code },
                ) { index ->
                    StationItem(
                        type = 0,
                        viewModel = viewModel,
                        selectedItem = selectedItemStationBookmark,
                        index = index,
                    )
                }
            }
            // Spot bookmarks appear only when isShowSpot accepts the current mode; the same test
            // gates the spot history section below.
            if (viewModel.isShowSpot(mode)) {
                p1.item(
                    key = "edit-bookmark-search-spot-header",
                    content = MypageOptionSpotLabelB,
                )
                if (selectedItemSpotBookmark.value.isEmpty()) {
                    p1.item(
                        key = "edit-bookmark-search-spot-empty",
                        content = SpacerDividerItem,
                    )
                } else {
                    // Unlike the station bookmarks, spot rows take their keys from itemKey with
                    // this section's prefix.
                    p1.items(
                        count = selectedItemSpotBookmark.value.size,
                        key = itemKey("edit-bookmark-search-spot"),
                    ) { index ->
                        StationItem(
                            type = 1,
                            viewModel = viewModel,
                            selectedItem = selectedItemSpotBookmark,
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
        // The search-history header is tested against listHisStationAndBus and listHisSpot, while
        // the rows below come from selectedItemStationHis and selectedItemSpotHis, so the header
        // and the rows follow different states.
        if (listHisStationAndBus.value.isNotEmpty() || listHisSpot.value.isNotEmpty()) {
            p1.item(
                key = "edit-his",
                content = SearchHistoryHeader,
            )
        }
        // The station-and-bus label is added even when both histories are empty.
        p1.item(
            key = "edit-his-station-and-bus",
            content = StationBusStopLabelD,
        )
        // Non-empty history gives one row per entry; empty history gives an unkeyed hint row,
        // which LazyList keys by position.
        if (selectedItemStationHis.value.isNotEmpty()) {
            p1.items(
                count = selectedItemStationHis.value.size,
                key = itemKey("edit-his-station-and-bus"),
            ) { index ->
                StationItem(
                    type = 2,
                    viewModel = viewModel,
                    selectedItem = selectedItemStationHis,
                    index = index,
                )
            }
        } else {
            p1.item(
                content = NoHistoryEmptyHint,
            )
        }
        if (viewModel.isShowSpot(mode)) {
            p1.item(
                key = "edit-his-spot",
                content = SpotSearchLabelB,
            )
            if (selectedItemSpotHis.value.isNotEmpty()) {
                p1.items(
                    count = selectedItemSpotHis.value.size,
                    key = itemKey("edit-his-spot"),
                ) { index ->
                    StationItem(
                        type = 3,
                        viewModel = viewModel,
                        selectedItem = selectedItemSpotHis,
                        index = index,
                    )
                }
            } else {
                p1.item(
                    content = NoHistorySearchingHintB,
                )
            }
        }
        // A trailing spacer row closes the list after every section, whatever the premium or spot
        // conditions.
        p1.item(
            content = Spacer100Item,
        )
    }
}

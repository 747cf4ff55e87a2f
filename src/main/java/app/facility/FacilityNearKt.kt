/*
 * Renders, in Compose, a station's nearby-results section: a heading, then facility lists drawn
 * from two sources, plus a nearby-hotel list. showLineRoutes reads its two route lists from
 * FacilityNearPageViewModel state flows and asks the view model to load them once, while
 * showStationRoutes receives the same two kinds of list as arguments. Both show a single list when
 * only one source has results, and a tab row over a pager when both do. showTabRow drives that
 * pager and showHotelAroundLabel supplies the heading. showLineHotels collects hotels from the
 * view model and relaunches a loader each time the collected value changes.
 */
package app.facility

import U.*

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Divider
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel

import app.compose.color.ColorPalette
import app.timetable.select.TransferLinkAction
import app.transit.result.FacilityNearList
import app.transit.ui2.ViewActionLambda
import app.transit.ui2.ViewActionLambda7
import app.ui.dialog.HotelList

import com.altezo.android.R
import com.altezo.android.model.CityInfoDTO
import com.altezo.android.model.response.FacilityNearResponse.Response as HouseDtoResponse
import com.altezo.android.model.StationDTO
import com.altezo.android.model.StationInLine
import com.altezo.android.viewmodel.FacilityNearPageViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import lowered.call

/**
 * Draws the heading row: a place icon, a 4 dp gap and a bold 16 sp label, inset 12 dp on both
 * sides.
 */
@Composable
fun showHotelAroundLabel(name: String, isTrain: Boolean) {

    // For a train station, the station suffix string is stripped before formatting so the template
    // does not repeat it. removeSuffix leaves the name unchanged when it does not end with that
    // suffix.
    val text = if (isTrain) {
        stringResource(
            R.string.text_hotel_around_station,
            name.removeSuffix(
                stringResource(R.string.text_station)
            )
        )
    } else {
        stringResource(R.string.text_hotel_around, name)
    }

    Column(
        modifier = Modifier
            .padding(horizontal = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // A null contentDescription marks the icon as decorative for accessibility services.
            Image(
                painter = painterResource(id = R.drawable.ic_home_place),
                contentDescription = null
            )
            Spacer(Modifier.width(4.dp))
            Text(
                style = TextStyle(
                    color = ColorPalette.labelText,
                    fontWeight = FontWeight.Bold,
                    fontSize = 16.sp
                ),
                text = text
            )
        }
    }
}

/**
 * Shows the route lists for one StationInLine. isFirst selects the first or the second set of
 * view-model flows for both lists and for the load request.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun showLineRoutes(
     station: StationInLine,
     isFirst: Boolean,
     facilityNearPageViewModel: FacilityNearPageViewModel = viewModel(),
 ) {
     // collectAsState subscribes while this composable stays in composition, and each new emission
     // recomposes it.
     val routeStateCurrent = if (isFirst) {
         facilityNearPageViewModel.onOldHouseRouteSuccess.collectAsState()
     } else {
         facilityNearPageViewModel.onOldHouseRouteSecondSuccess.collectAsState()
     }

     val routeStateTarget = if (isFirst) {
         facilityNearPageViewModel.onRentRouteSuccess.collectAsState()
     } else {
         facilityNearPageViewModel.onRentRouteSecondSuccess.collectAsState()
     }

     // Example: a non-train station with null cityInfo gives "", which is still passed on to the
     // lists and their click handlers.
     val cityCode = if (station.isTrain) station.getCode() else station.cityInfo?.code ?: ""
     // A train line is identified by its code, any other line by its city info
     var lineCode: String? = null
     var lineCityInfo: CityInfoDTO? = null
     if (station.isTrain) {
         lineCode = station.getCode()
     } else {
         lineCityInfo = station.cityInfo
     }
     // Keyed on Unit, so the load request runs once when the composable enters composition and is
     // not repeated if station or isFirst change later. It passes whatever the flows held at that
     // moment, possibly null.
     LaunchedEffect(key1 = Unit, block = {
         facilityNearPageViewModel.isLoadingSuccess(
             cityInfo = routeStateCurrent.value,
             cityTargetInfo = routeStateTarget.value,
             isFirst = isFirst,
             stationInLine = station,
             code = lineCode,
             lineCityInfo = lineCityInfo
         )
     })

     val context = LocalContext.current
     val tabs: List<String> = listOf(
         stringResource(R.string.rental_menu),
         stringResource(R.string.used_menu)
     )

     // The pager state and scope are created even when no pager is drawn, so the remembered page
     // survives a switch between branches.
     val pageState = rememberPagerState(
         initialPage = 0,
         pageCount = { tabs.size }
     )
     val coroutineScope = rememberCoroutineScope()

     // isNullOrEmpty treats null and empty alike, so a flow still holding null counts as having no
     // results.
     val routeEmptyCurrent = routeStateCurrent.value.isNullOrEmpty()
     val routeEmptyTarget = routeStateTarget.value.isNullOrEmpty()
     // When both lists are null or empty, nothing is drawn, not even the heading.
     if (!routeEmptyCurrent || !routeEmptyTarget) {
         Column(
             modifier = Modifier.fillMaxWidth(),
             verticalArrangement = Arrangement.Top,
             horizontalAlignment = Alignment.Start
         ) {

             showHotelAroundLabel(
                 name = station.getName(),
                 isTrain = station.isTrain
             )

             Spacer(Modifier.height(8.dp))


             // Only current results: one list with sale type off, and the click handler gets index
             // 0, the same index the pager's first page uses.
             if (!routeEmptyCurrent && routeEmptyTarget) {
                 Divider(color = ColorPalette.divider, thickness = 2.dp)
                 FacilityNearList(
                     isBuy = false,
                     isHaveHotel = station.isTrain,
                     isSaleType = false,
                     code = cityCode,
                     stationName = station.getName(),
                     data = routeStateCurrent.value ?: emptyList(),
                     onClick = remember(context, station, cityCode) {
                         // The handler is remembered per context, station and city code, so a
                         // recomposition with the same inputs reuses the instance and
                         // FacilityNearList sees a stable onClick.
                         StationCodeHandler(
                             context,
                             station,
                             cityCode,
                             0
                         )
                     }
                 )
             } else if (routeEmptyCurrent && !routeEmptyTarget) {
                 // Only target results: sale type on and index 1, matching the pager's second
                 // page.
                 Divider(color = ColorPalette.divider, thickness = 2.dp)
                 FacilityNearList(
                     isBuy = false,
                     isHaveHotel = station.isTrain,
                     isSaleType = true,
                     code = cityCode,
                     stationName = station.getName(),
                     data = routeStateTarget.value ?: emptyList(),
                     onClick = remember(context, station, cityCode) {
                         StationCodeHandler(
                             context,
                             station,
                             cityCode,
                             1
                         )
                     }
                 )
             } else if (!routeEmptyCurrent && !routeEmptyTarget) {
                 // Both lists present: tab taps are the only way to change page, because user
                 // scrolling is disabled on the pager below.
                 showTabRow(
                     tabs,
                     pageState,
                     coroutineScope,
                 )
                 Divider(modifier = Modifier.background(ColorPalette.tabDivider).height(2.dp))
                 // Page 0 shows the current list and page 1 the target list. isSaleType is true
                 // for every page after 0, and a null list falls back to emptyList.
                 HorizontalPager(
                     state = pageState,
                     modifier = Modifier.fillMaxWidth().wrapContentHeight().background(ColorPalette.pagerBackground),
                     userScrollEnabled = false
                 ) { currentIndex ->
                     FacilityNearList(
                         isBuy = false,
                         isHaveHotel = station.isTrain,
                         isSaleType = currentIndex > 0,
                         code = cityCode,
                         stationName = station.getName(),
                         data = if (currentIndex == 1) routeStateTarget.value
                             ?: emptyList() else routeStateCurrent.value ?: emptyList(),
                         onClick = remember(context, station, cityCode, currentIndex) {
                             // Like the single-list branches, this remember is keyed, so each
                             // pager page rebuilds its handler when the station or city code
                             // changes.
                             StationCodeHandler(
                                 context,
                                 station,
                                 cityCode,
                                 currentIndex
                             )
                         }
                     )
                 }

             }
         }


     }
 }


/**
 * Same layout as showLineRoutes, but fed by arguments instead of view-model flows, and every list
 * is built with isBuy set. line chooses both the heading style and where the click handlers' code
 * comes from.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun showStationRoutes(
    station: StationDTO,
    cityInfo: CityInfoDTO?,
    line: Boolean,
    modifier: Modifier = Modifier,
    routesCurrent: List<HouseDtoResponse>?,
    routesTarget: List<HouseDtoResponse>?
) {

    val context = LocalContext.current

    val tabs: List<String> = listOf(
        stringResource(R.string.rental_menu),
        stringResource(R.string.used_menu)
    )

    val pageState = rememberPagerState(
        initialPage = 0,
        pageCount = { tabs.size }
    )
    val coroutineScope = rememberCoroutineScope()

    // Example: line false and cityInfo null gives "". The lists themselves always receive
    // station.code; only the click handlers receive this derived code.
    val code = if (line) station.code else cityInfo?.code ?: ""
    // Nothing is drawn when both lists are null or empty.
    if (!routesTarget.isNullOrEmpty() || !routesCurrent.isNullOrEmpty()) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            showHotelAroundLabel(
                name = station.name,
                isTrain = line
            )

            Spacer(Modifier.height(8.dp))


            // Only target routes exist: shown alone with menu index 1, as on the pager's page 1.
            if (!routesTarget.isNullOrEmpty() && routesCurrent.isNullOrEmpty()) {
                Divider(color = ColorPalette.divider, thickness = 2.dp)
                FacilityNearList(
                    isHaveHotel = line,
                    isBuy = true,
                    isSaleType = true,
                    code = station.code,
                    stationName = station.name,
                    data = routesTarget,
                    onClick = remember(context, line, code) { LocationCodeHandler(context, 1, code, line) }
                )
            } else if (!routesTarget.isNullOrEmpty() && !routesCurrent.isNullOrEmpty()) {
                // Both lists present: page 0 shows routesCurrent and page 1 shows routesTarget,
                // and each page's handler is built with that page's index.
                showTabRow(
                    tabs,
                    pageState,
                    coroutineScope,
                )
                Divider(modifier = Modifier.background(ColorPalette.tabDivider).height(2.dp))
                HorizontalPager(
                    state = pageState,
                    modifier = Modifier.fillMaxWidth().wrapContentHeight().background(ColorPalette.pagerBackground),
                    userScrollEnabled = false
                ) { currentIndex ->
                    FacilityNearList(
                        isHaveHotel = line,
                        isBuy = true,
                        isSaleType = currentIndex > 0,
                        code = station.code,
                        stationName = station.name,
                        data = if (currentIndex == 1) routesTarget else routesCurrent,
                        onClick = remember(context, currentIndex, code, line) { LocationCodeHandler(context, currentIndex, code, line) }
                    )
                }

            } else if (routesTarget.isNullOrEmpty() && !routesCurrent.isNullOrEmpty()) {
                // Only current routes: index 0 and sale type off, as on the pager's page 0.
                Divider(color = ColorPalette.divider, thickness = 2.dp)
                FacilityNearList(
                    isHaveHotel = line,
                    isBuy = true,
                    isSaleType = false,
                    code = station.code,
                    stationName = station.name,
                    data = routesCurrent,
                    onClick = remember(context, line, code) { LocationCodeHandler(context, 0, code, line) }
                )
            }
        }
    }
}

/**
 * Shows nearby hotels for a StationInLine. isFirst selects whether dataHotel or hotelsSecond is
 * collected.
 */
@Composable
fun showLineHotels(
    station: StationInLine,
    isFirst: Boolean,
    facilityNearPageViewModel: FacilityNearPageViewModel = viewModel()
) {
    val hotels = if (isFirst) {
        facilityNearPageViewModel.dataHotel.collectAsState()
    } else {
        facilityNearPageViewModel.hotelsSecond.collectAsState()
    }
    val context = LocalContext.current
    val hotelsValue = hotels.value
    // Keyed on the collected value, so the effect is cancelled and relaunched each time the hotel
    // list changes, including on the first null value. The block is a remembered NearHotelLoader
    // instance, rebuilt only when the flow state, station, isFirst or view model change.
    LaunchedEffect(
        key1 = hotelsValue, block = remember(hotels, station, isFirst, facilityNearPageViewModel) {
            NearHotelLoader(
                hotels,
                station,
                isFirst,
                facilityNearPageViewModel
            )
        },
    )
    // Nothing is shown while the value is null; an empty list still reaches HotelList.
    hotels.value?.let {
        // openDetail receives a bound reference to the invoke method of a TransferLinkAction that
        // is remembered once per context.
        HotelList(
            it,
            station.getName(),
            "_RTekit00000122",
            station,
            openDetail = remember(context) { TransferLinkAction(context, 10) }::invoke,
            openSeeMore = remember(context, facilityNearPageViewModel, station) {
                // The see-more handler is remembered per view model, context and station, so
                // recompositions with those unchanged keep the same instance.
                ViewActionLambda7(
                    facilityNearPageViewModel,
                    context,
                    station
                )
            }
        )
    }
}

/**
 * Tab row bound to a pager. The selected tab follows currentPage, and the empty indicator means no
 * underline is drawn. Each tab launches an animated scroll in the caller's scope, because
 * animateScrollToPage is suspending and cannot run directly in onClick.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun showTabRow(
    tabs: List<String>,
    pagerState: PagerState,
    coroutineScope: CoroutineScope
) {
    TabRow(
        selectedTabIndex = pagerState.currentPage,
        modifier = Modifier.padding(horizontal = 4.dp),
        backgroundColor = Color.White,
        indicator = {},
        tabs = {
            tabs.forEachIndexed { index, title ->
                Tab(
                    selected = pagerState.currentPage == index,
                    onClick = { coroutineScope.launch { pagerState.animateScrollToPage(index) } },
                    text = { Text(text = title) }
                )
            }
        }
    )
}

/** [showStationRoutes] as lowered code calls it (StationInfoItem, StationLineListScreen, ComposeActionLambda): a null modifier is Modifier. */
@Suppress("UNCHECKED_CAST")
fun showStationRoutes(
    station: StationDTO, cityInfo: CityInfoDTO?, line: Boolean, modifier: Modifier?, routesCurrent: List<*>?,
    routesTarget: List<*>?, composer: androidx.compose.runtime.Composer, changed: Int,
) = composer.call(changed) {
    // The casts are unchecked: only nullness is checked at this point, not element types. A list
    // holding other types therefore passes here and fails only when its elements are used as
    // HouseDtoResponse.
    showStationRoutes(station, cityInfo, line, modifier ?: Modifier, routesCurrent as List<HouseDtoResponse>?, routesTarget as List<HouseDtoResponse>?)
}

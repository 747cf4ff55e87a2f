/*
 * Runs one of nine tap actions for a route line on the transit result screen, chosen by actionId.
 * Each branch either navigates through a NavController, opens an external link or URI, or
 * publishes fare data into a shared MutableState. The traffic action does the most work: it
 * gathers the line's codes, scans traffic details tied to the line's traffic ids, and picks one
 * line code for the detail screen. The walking-route action logs its click for premium and
 * non-premium users alike.
 */
package app.transit.result

import android.net.Uri
import app.membership.RouteHelper
import app.transit.ui.BaseViewModel
import app.util.AppLog
import com.bumptech.glide.AppUtils
import com.altezo.android.model.FareData
import com.altezo.android.model.route.EKNorikaeRouteCellLine
import com.altezo.android.model.route.TrafficInfoDetail
import com.altezo.android.viewmodel.TransitResultPageViewModel
import com.google.gson.Gson

internal class TransitResultActions2(private val state: TransitResultCallbacks, private val actionId: Int) : () -> Unit {
    override fun invoke() {
        when (actionId) {
            0 -> {
                val callbacks = state
                val viewModel: TransitResultPageViewModel = callbacks.viewModel
                val routeIndex = callbacks.routeIndex
                // isLast and the next station's name, or an empty string when there is none, go
                // into the board route, and formationInfo carries the whole line as JSON text.
                val isLast = viewModel.isLast(routeIndex)
                val nextStation = viewModel.getNextStation(routeIndex)
                val lastStation = nextStation?.stationName ?: ""
                val line = callbacks.line as EKNorikaeRouteCellLine
                AppLog.debug("data: ${Gson().toJson(line)}")
                val formationInfo = Gson().toJson(line)
                val route = String.format("TransitBoardRoute?formationInfo=%s&isLast=%s&lastStation=%s", formationInfo, isLast, lastStation)
                callbacks.navigator.navigate(route)
            }
            1 -> {
                val callbacks = state
                // LinkedHashSet drops duplicate codes and keeps the section order, so the numeric
                // pairing below tries line codes in that order.
                val lineCodes: MutableSet<String> = LinkedHashSet<String>()
                val line = callbacks.line as EKNorikaeRouteCellLine
                val sectionCodes = line.uniLineSectionCode
                if (sectionCodes != null) {
                    for (sectionCode in sectionCodes) {
                        val uniLineCode = sectionCode.uniLineCode
                        if (uniLineCode != null) {
                            lineCodes.add(uniLineCode)
                        }
                    }
                }
                // Traffic ids come from the entry at idx in lineList, so idx must be a valid
                // index. A missing trafficInfo or trafficList becomes an empty list, so nothing
                // matches and the default code is used.
                val trafficInfo = line.lineList[line.idx].trafficInfo
                val trafficIds = trafficInfo?.id ?: emptyList<String>()
                val trafficDetails = line.trafficList ?: emptyList<TrafficInfoDetail>()
                var matchedCode: String? = null
                // Details are scanned in list order, and only those whose summary id is among the
                // line's traffic ids count. The first code found ends the whole search through the
                // labelled break.
                search@ for (detail in trafficDetails) {
                    if (trafficIds.contains(detail.summary.id)) {
                        val detailCodes = detail.uniLineCodeList?.uniLineCode ?: emptyList<String>()
                        // A code present both in the detail and in the line's codes wins at once,
                        // taken in the detail's order.
                        val sharedCode = detailCodes.firstOrNull { lineCodes.contains(it) }
                        if (sharedCode != null) {
                            matchedCode = sharedCode
                            break@search
                        }
                        // No shared code: pair 100 with a 2xx code either way round, or 100 with a 3xx code
                        for (detailCode in detailCodes) {
                            // Codes that do not parse as integers are skipped on both sides.
                            val detailNumber = detailCode.toIntOrNull() ?: continue
                            for (lineCode in lineCodes) {
                                val lineNumber = lineCode.toIntOrNull() ?: continue
                                if (detailNumber == 100 && lineNumber in 200..299 || detailNumber in 200..299 && lineNumber == 100) {
                                    matchedCode = lineCode
                                    break@search
                                }
                                // For each pair this check runs after the 2xx one. Detail 100
                                // against a 3xx line code such as "320" yields "100", not the
                                // line's code.
                                if (detailNumber == 100 && lineNumber in 300..399) {
                                    matchedCode = "100"
                                    break@search
                                }
                            }
                        }
                    }
                }
                // When no detail gives a match, the screen opens with line code "100".
                val lineCode = matchedCode ?: run {
                    line.trafficList
                    "100"
                }
                val lineName = line.lineName
                // A detour is offered only when detours are not disabled for this result and the
                // line is a block line.
                val detourable = !callbacks.detourDisabled && line.isBlockLine
                // lineCode and lineName are URI-encoded so that characters such as & or ? cannot
                // split the query. The two booleans format as true or false.
                val route = String.format("TrafficDetailScreen?lineCode=%s&lineName=%s&detourable=%s&isFromTransitDetail=%s", Uri.encode(lineCode), Uri.encode(lineName), detourable, true)
                callbacks.navController.navigate(route)
            }
            2 -> {
                val callbacks = state
                val line = callbacks.line as EKNorikaeRouteCellLine
                val viewModel = callbacks.viewModel
                val context = callbacks.context
                // Actions 2 and 3 differ only in which link the page view model builds from the
                // line and context.
                AppUtils.openLink(context, viewModel.getAirlinesLink(line, context))
            }
            3 -> {
                val callbacks = state
                val line = callbacks.line as EKNorikaeRouteCellLine
                val viewModel = callbacks.viewModel
                val context = callbacks.context
                AppUtils.openLink(context, viewModel.getAirlineAccommodationLink(line, context))
            }
            4 -> {
                val callbacks = state
                val line = callbacks.line as EKNorikaeRouteCellLine
                val chargeInfoList = line.chargeInfoList
                // Without a charge info list nothing is published, and a null current charge
                // becomes 0.
                if (chargeInfoList != null) {
                    val chargeCurrent: Long = line.chargeCurrent ?: 0L
                    val lineCopy = line.copy()
                    val routeIndex = callbacks.routeIndex
                    val fareState = callbacks.fareState
                    val fareData = FareData(chargeInfoList, chargeCurrent, routeIndex, lineCopy)
                    // Assigning the value hands the fare data, with the copied line and the route
                    // index, to readers of fareState.
                    fareState.value = fareData
                }
            }
            5 -> {
                val callbacks = state
                val viewModel: BaseViewModel = callbacks.viewModel
                if (viewModel.isUserPremium()) {
                    val routeListState = callbacks.routeListState
                    val list = routeListState.value as List<*>
                    // The map opens only when the entry at routeIndex is an
                    // EKNorikaeRouteCellLine. A null list value fails the cast, and an index
                    // outside the list throws.
                    if (list[callbacks.routeIndex] is EKNorikaeRouteCellLine) {
                        val routeCallback = callbacks.routeCallback
                        val item = (routeListState.value as List<*>)[callbacks.routeIndex] as EKNorikaeRouteCellLine
                        val stationFrom = item.stationFrom
                        val stationTo = item.stationTo
                        val stationFromJson = Gson().toJson(stationFrom)
                        val stationToJson = Gson().toJson(stationTo)
                        val route = String.format("MapScreen?stationFrom=%s&stationTo=%s", stationFromJson, stationToJson)
                        // Both stations travel as raw JSON text, and navigation goes through the
                        // routeCallback's controller, not callbacks.navController.
                        routeCallback.navController.navigate(route)
                    }
                } else {
                    val route = RouteHelper.premiumRoute(0, "paid_route_walking")
                    callbacks.navController.navigate(route)
                }
                // The click is logged for premium and non-premium users, and also when no map
                // opens.
                viewModel.logClick("transit_result", "paid_route_walking")
            }
            6 -> {
                val callbacks = state
                val line = callbacks.line as EKNorikaeRouteCellLine
                val stationFrom = line.stationFrom
                // A missing departure station, coordinate or latitude/longitude leaves the tap
                // with no effect.
                if (stationFrom != null) {
                    val coordinate = stationFrom.coordinate
                    if (coordinate != null) {
                        val latLng = coordinate.coordinate
                        if (latLng != null) {
                            val uriHandler = callbacks.loginRedirectHandler
                            // The query is built from the departure station's latitude and
                            // longitude plus a fixed f_km=0.5 parameter.
                            val url = "https://forward.transit-app.example/transfer/rakuten-travel/list?f_latitude=" +
                                latLng.latitude + "&f_longitude=" + latLng.longitude + "&f_km=0.5&rt=YOUR_REFERRAL_ID"
                            AppLog.info("openAccommodation: Travel URL is $url")
                            uriHandler.openUri(url)
                        }
                    }
                }
            }
            7 -> {
                val callbacks = state
                val line = callbacks.line as EKNorikaeRouteCellLine
                val stationFrom = line.stationFrom
                if (stationFrom != null) {
                    val station = stationFrom.station
                    // If station or code is null, the string template writes the text null into
                    // the URL.
                    val stationCode = station?.code
                    val uriHandler = callbacks.loginRedirectHandler
                    val url = "https://transit-app.example/local-info/rental-housing/all/station-$stationCode"
                    AppLog.info("openAccommodation: Travel URL is $url")
                    uriHandler.openUri(url)
                }
            }
            else -> {
                // Any actionId outside 0 to 7, negatives included, lands here. This branch differs
                // from action 7 only in the path segment.
                val callbacks = state
                val line = callbacks.line as EKNorikaeRouteCellLine
                val stationFrom = line.stationFrom
                if (stationFrom != null) {
                    val station = stationFrom.station
                    val stationCode = station?.code
                    val uriHandler = callbacks.loginRedirectHandler
                    val url = "https://transit-app.example/local-info/used-housing/all/station-$stationCode"
                    AppLog.info("openAccommodation: Travel URL is $url")
                    uriHandler.openUri(url)
                }
            }
        }
    }
}

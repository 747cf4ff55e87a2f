/*
 * Runs one of several click actions chosen by caseIndex, casting the untyped target and source to
 * the types that branch expects. A caller must therefore pair each index with matching objects, or
 * the cast throws. The branches forward a report direction to a callback, navigate to station
 * search or the transit timetable, clear map spot state, or move a map camera to a station.
 */
package app.search

import app.log.DebugLog
import app.transit.result.TransitResultCallbacks
import app.membership.RouteHelper
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.altezo.android.model.StationDTO
import com.altezo.android.model.report.EKReportDirectionCellDirection
import com.altezo.android.model.route.EKNorikaeRouteCellLine
import com.altezo.android.viewmodel.MapNearlySpotViewModel
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.maps.android.compose.CameraPositionState
import org.json.JSONException
import org.json.JSONObject

class ClickActionLambda(
    private val caseIndex: Int,
    private val target: Any,
    private val source: Any,
) : () -> Unit {

    override fun invoke() {
        when (caseIndex) {
            0 -> (source as EKReportDirectionCellDirection).let {
                (target as (EKReportDirectionCellDirection) -> Unit).invoke(it)
            }

            1 -> {
                // The text is encoded before it goes into the route, so characters such as "&" or "?"
                // do not change how it parses.
                val textField = Uri.encode((source as MutableState<String>).value)
                (target as NavController).navigate(String.format("SearchStationScreen?textField=%s", textField))
            }

            // Clears the view model's spot data, then sets the state to null.
            2 -> {
                (target as MapNearlySpotViewModel).removeSpotData()
                (source as MutableState<Any?>).value = null
            }

            3 -> {
                // Throws if the line has no extTimetableKey.
                val extTimetableKey = (source as EKNorikaeRouteCellLine).extTimetableKey!!
                val callbacks = target as TransitResultCallbacks
                val userState = callbacks.userState
                val navController = callbacks.navController
                // Premium users go to the timetable, and everyone else goes to the route
                // RouteHelper builds for paid_train-compare.
                if (userState.isUserPremium()) {
                    val ftValue = callbacks.ftValue
                    // Without a non-empty FT value there is no navigation, and the alert state is
                    // set visible instead.
                    if (ftValue != null && ftValue.isNotEmpty()) {
                        // TX wraps the key between fixed prefix and suffix strings.
                        val txValue = "00000000" + extTimetableKey + "0000000F000F"
                        val bundle = callbacks.bundle
                        bundle.putString("FT", ftValue)
                        bundle.putString("TX", txValue)
                        // Bundle entries are passed to the timetable screen as a JSON route argument
                        val json = JSONObject()
                        for (key in bundle.keySet()) {
                            try {
                                json.put(key, JSONObject.wrap(bundle.getString(key)))
                            } catch (e: JSONException) {
                                DebugLog.print("Exception $e")
                            }
                        }
                        navController.navigate(String.format("TrainTransitTimetableScreen?data=%s", json.toString()))
                    } else {
                        callbacks.alertVisible.value = true
                    }
                } else {
                    navController.navigate(RouteHelper.buildRoute(0, 6, "paid_train-compare", null))
                }
                // The click is logged on every path through this branch, including the alert case.
                userState.logClick("transit_result", "paid_train-compare")
            }

            else -> {
                // Any index other than 0 to 3 lands here, and a station without latLng leaves the
                // camera where it is.
                val markerState = source as CameraPositionState
                (target as StationDTO).latLng?.let {
                    markerState.move(CameraUpdateFactory.newLatLng(it))
                }
            }
        }
    }
}

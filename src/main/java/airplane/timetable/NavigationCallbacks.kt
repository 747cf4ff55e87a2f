/*
 * Turns a list click or a builder call into a NavController action, chosen by kind. Kinds 0 to 3
 * write the current time into a timetable save and pass it to PainterResources.c or c_2.l. Kind 4
 * navigates to one fixed route, and kinds 5 and 6 build a TrafficDetailScreen route string. Kind 7
 * hands a spot back to the previous back-stack entry, kind 9 maps an index for AirportField.Q, and
 * kind 8 and every other kind receive a NavOptionsBuilder. arg is cast per kind, so a value of the
 * wrong type throws ClassCastException.
 */
package airplane.timetable

import U.*

import app.compose.theme.AirportField
import app.text.ComposeUtils
import com.altezo.android.model.AirplaneTimetableDataSave
import com.altezo.android.model.TorvofenTimetableDataSave
import com.altezo.android.model.SpotDTO
import com.altezo.android.model.TrafficDetailCellDTO
import format.StringFormatter
import androidx.navigation.NavOptionsBuilder
import com.bumptech.glide.l
import p3.a
import p3.r
import androidx.navigation.NavController
import painter.PainterResources
import java.util.Date

class NavigationCallbacks(
    val navController: NavController,
    val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val save = arg as AirplaneTimetableDataSave
                // Date().time is the current epoch milliseconds. The caller's save object is
                // changed in place, so it keeps the new searchDate after the call.
                save.searchDate = Date().time
                PainterResources.c(navController, save)
            }
            1 -> {
                val save = arg as AirplaneTimetableDataSave
                save.searchDate = Date().time
                PainterResources.c(navController, save)
            }
            2 -> {
                val save = arg as TorvofenTimetableDataSave
                // Same as the airplane case, but writes the current time into date on a
                // TorvofenTimetableDataSave.
                save.date = Date().time
                com.bumptech.glide.c_2.l(navController, save)
            }
            3 -> {
                val save = arg as TorvofenTimetableDataSave
                save.date = Date().time
                com.bumptech.glide.c_2.l(navController, save)
            }
            4 -> {
                // Any other string leaves navigation untouched.
                if (arg as String == "search_traffic_by_area") {
                    navController.navigate("traffic_search_area")
                }
            }
            5 -> {
                val detail = arg as TrafficDetailCellDTO
                // Kinds 5 and 6 are identical. A null lineId or lineName becomes an empty string.
                // Only lineName goes through Uri.encode, so spaces or & in a name are
                // percent-encoded and cannot split the query; lineId is inserted as is. The four
                // array items line up with the four %s slots: lineCode, lineName, detourable true
                // and isFromTransitDetail false.
                NavController.r(
                    navController,
                    StringFormatter.n(
                        arrayOf<Any>(
                            detail.lineId ?: "",
                            android.net.Uri.encode(detail.lineName ?: ""),
                            true,
                            false,
                        ),
                        4,
                        "TrafficDetailScreen?lineCode=%s&lineName=%s&detourable=%s&isFromTransitDetail=%s",
                        "format(...)",
                    ),
                    null,
                    6,
                )
            }
            6 -> {
                val detail = arg as TrafficDetailCellDTO
                NavController.r(
                    navController,
                    StringFormatter.n(
                        arrayOf<Any>(detail.lineId ?: "", android.net.Uri.encode(detail.lineName ?: ""), true, false),
                        4,
                        "TrafficDetailScreen?lineCode=%s&lineName=%s&detourable=%s&isFromTransitDetail=%s",
                        "format(...)",
                    ),
                    null,
                    6,
                )
            }
            7 -> {
                val spot = arg as SpotDTO
                // Hand the chosen spot back to the previous screen.
                val previousState = navController.previousBackStackEntry?.savedStateHandle
                // With no previous entry nothing is stored, but popIfNotRoot still runs.
                if (previousState != null) {
                    previousState.set("spotSearchData", spot)
                }
                ComposeUtils.popIfNotRoot(navController)
            }
            // Kind 8 and the else branch receive the NavOptionsBuilder itself rather than a
            // clicked value. Kind 8 passes the graph's startDestinationId and the else branch
            // passes the graph's own id, each with a different builder lambda.
            8 -> {
                (arg as NavOptionsBuilder).a(
                    navController.graph.startDestinationId,
                    com.google.firebase.sessions.NavBuilderLambda(27),
                )
            }
            9 -> {
                AirportField.Q(
                    navController,
                    when (arg as Int) {
                        0 -> 7
                        1 -> 8
                        2 -> 9
                        else -> 0
                    },
                )
            }
            else -> {
                (arg as NavOptionsBuilder).a(
                    navController.graph.id,
                    kotlinx.serialization.descriptors.a_2(16),
                )
            }
        }
    }
}

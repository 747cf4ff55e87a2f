/*
 * Renders the content of one navigation destination, shaped as a four-argument function taking an
 * animated scope, a back stack entry, a composer and a change mask. The fixed index, set at
 * construction, picks which screen composable runs, and both navigation controllers and the shared
 * view model are passed through. Only index 0 reads the back stack entry's arguments, turning a
 * JSON string into SearchStationData with Gson. Each branch forwards the received composer and
 * passes 0 as its last argument, and any index outside 0 to 8 shows the commute setting screen.
 */
package app.navigation

import app.compose.theme.commuteTicketScreen
import com.bumptech.glide.o
import androidx.savedstate.getBoolean
import androidx.savedstate.getInt
import androidx.savedstate.getLong
import androidx.savedstate.getString

import airplane.timetable.ui.AirplaneTimetableScreensKt
import androidx.compose.animation.AnimatedContentScope
import timetable.ui.BusTimetableResultKt
import com.altezo.android.model.report.SearchStationData
import com.altezo.android.viewmodel.SharedViewModel
import com.google.gson.Gson
import app.lasttrain.ui2.TorvofenTimetableScreensKt
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.compose.runtime.Composer
import app.compose.theme.ComposeScreens
import app.compose.theme.ComposeScreensKt
import app.compose.theme.HistoryScreen
import app.timetable.ui3.TrainTimetableScreens
import app.timetable.ui3.renderTrainResult
import app.route.compose.TransitSummaryKt

/**
 * Content of a navigation destination; [index] selects which screen is shown.
 */
class ScreenRouteFunction(
    val tabNavController: NavHostController,
    val navController: NavController,
    val viewModel: SharedViewModel,
    val index: Int
) :
    Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {

    /**
     * Takes the two controllers in the opposite order and delegates to the primary constructor, so
     * both argument orders build an equal object.
     */
    constructor(
        navController: NavController,
        tabNavController: NavHostController,
        viewModel: SharedViewModel,
        index: Int
    ) : this(tabNavController, navController, viewModel, index)

    /**
     * The scope and changed arguments are never read, and entry is only consulted in branch 0;
     * every branch renders exactly one screen per call.
     */
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int) {
        // Index 3 goes to c_2.o and index 4 to d_2.w, while for example 9 or -1 reaches else.
        when (index) {
            0 -> {
                entry.let {
                    // If the entry has no arguments or no "dataSearch" string, dataSearch stays
                    // null and the screen receives null instead of failing.
                    val dataSearch = it.arguments?.getString("dataSearch")?.let { argData ->
                        val gson = Gson()
                        // The exception is thrown only when Gson yields null, such as for the JSON
                        // text null; malformed JSON instead raises Gson's own parse exception,
                        // which is not caught here.
                        gson.fromJson(
                            argData,
                            SearchStationData::class.java
                        )
                            ?: throw Exception("sfStationArg is required")
                    }
                    // The decoded search data, possibly null, goes in as the third argument, and
                    // the three nulls after the view model fill the remaining optional parameters.
                    TransitSummaryKt.TransitSummaryScreen(
                        tabNavController,
                        navController,
                        dataSearch,
                        viewModel,
                        null,
                        null,
                        null,
                        composer,
                        0
                    )
                }
            }

            1 -> {
                entry.let {
                    // Unlike branch 0, this screen gets no data from the entry and relies on the
                    // view model and controllers alone.
                    BusTimetableResultKt.BusTimetableResultScreen(
                        tabNavController,
                        navController,
                        null,
                        null,
                        viewModel,
                        composer,
                        0
                    )
                }
            }

            2 -> {
                entry.let {
                    TrainTimetableScreens.renderTrainResult(
                        tabNavController,
                        navController,
                        viewModel,
                        null,
                        null,
                        null,
                        composer,
                        0
                    )
                }
            }

            3 -> {
                entry.let {
                    // Both this branch and the next pass navController before tabNavController,
                    // the reverse of the order used in branches 0 to 2.
                    com.bumptech.glide.c_2.o(navController, tabNavController, viewModel, null, null, composer, 0)
                }
            }

            4 -> {
                entry.let {
                    com.bumptech.glide.d_2.w(navController, tabNavController, viewModel, null, composer, 0)
                }
            }

            5 -> {
                entry.let {
                    ComposeScreens.commuteTicketScreen(tabNavController, navController, viewModel, null, composer, 0)
                }
            }

            6 -> {
                entry.let {
                    // The history screen takes its null before the view model, unlike most
                    // branches where the nulls follow it.
                    HistoryScreen.renderHistory(navController, tabNavController, null, viewModel, composer, 0)
                }
            }

            7 -> {
                entry.let {
                    TorvofenTimetableScreensKt.TimetableResultScreen(
                        navController,
                        tabNavController,
                        viewModel,
                        null,
                        null,
                        composer,
                        0
                    )
                }
            }

            8 -> {
                entry.let {
                    AirplaneTimetableScreensKt.AirplaneResultScreen(
                        navController,
                        tabNavController,
                        viewModel,
                        null,
                        null,
                        composer,
                        0
                    )
                }
            }

            else -> {
                entry.let {
                    // Any index not matched above, including negatives, falls back to this screen
                    // instead of raising an error.
                    ComposeScreensKt.CommuteSettingScreen(tabNavController, navController, viewModel, null, composer, 0)
                }
            }

        }
    }
}

/*
 * Runs one of several screen actions chosen by an integer code, packaged as a no-argument function
 * so it can be passed as a click or event handler. The four untyped slots hold the captured
 * arguments, and each branch casts them back to the types it needs, so a slot holding the wrong
 * type fails with a ClassCastException only when the action runs. The secondary constructors place
 * their typed arguments into the matching slots, and two of them fix the code. The actions cover
 * timetable searches, premium-gated bookmark saves, filter-screen navigation with JSON query
 * values, calendar date picks, share logging and a microphone permission check before speech
 * recognition.
 */
package airplane.timetable

import U.*

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.speech.SpeechRecognizer
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.compose.theme.searchAirplaneTimetable
import app.lifecycle.ViewModelInstance
import app.transit.result.RouteCallback
import app.membership.RouteHelper.buildRoute as paidFeatureRoute
import com.bumptech.glide.searchShinkansenTimetable
import com.altezo.android.model.LineTrafficDTO
import com.altezo.android.model.SelectOptionData
import com.altezo.android.model.response.SearchLinesResponse
import com.altezo.android.viewmodel.AirplaneTimeTableDetailModel
import com.altezo.android.viewmodel.AirplaneTimetableViewModel
import com.altezo.android.viewmodel.FacilityNearPageViewModel
import com.altezo.android.viewmodel.TorvofenTimetableDetailViewModel
import com.altezo.android.viewmodel.TorvofenTimetableViewModel
import com.altezo.android.viewmodel.TransitResultPageViewModel
import com.altezo.android.viewmodel.TransitViewModel
import com.google.gson.Gson
import app.compose.theme.AirportField.searchTransit as openFacilityNear
import io.github.taltevio.composecalendar.CalendarState
import io.github.taltevio.composecalendar.day.DayState
import java.time.LocalDate
import java.time.YearMonth

// elementAt selects which screen action runs; the other values are its captured arguments
class ScreenActionLambda(
    val elementAt: Int,
    val invoke: Any?,
    val notify: Any?,
    val root: Any?,
    val show: Any?
) : Function0<Unit> {

    /**
     * Fixes code 7 and stores relations in invoke, lineIds in notify, trafficInfo in root and
     * navController in show, which is the layout the branch for 7 reads.
     */
    constructor(
        trafficInfo: MutableState<LineTrafficDTO?>,
        lineIds: String,
        relations: List<LineTrafficDTO.Relation>,
        navController: NavController
    ) : this(7, relations, lineIds, trafficInfo, navController)

    /**
     * Generic form that takes the code last; root is typed as a MutableState, so codes whose root
     * is a Context, LocalDate, Intent or keyboard controller have to use the primary constructor.
     */
    constructor(
        invoke: Any?,
        notify: Any?,
        show: Any?,
        root: MutableState<*>,
        elementAt: Int
    ) : this(elementAt, invoke, notify, root, show)

    /**
     * Fixes code 6 and stores line in invoke, focusManager in notify, the nullable
     * keyboardController in root and navController in show.
     */
    constructor(
        navController: NavController,
        line: SearchLinesResponse.Line,
        focusManager: FocusManager,
        keyboardController: SoftwareKeyboardController?
    ) : this(6, line, focusManager, keyboardController, navController)

    /**
     * No state is kept between calls beyond the captured objects, so the same instance can run its
     * action any number of times.
     */
    override fun invoke(): Unit {
        when (elementAt) {
            0 -> searchAirplaneTimetable(
                invoke as AirplaneTimetableViewModel,
                notify as MutableLongState,
                root as MutableIntState,
                show as NavController
            )
            // Premium users save only when the route is not yet bookmarked; because of the
            // short-circuit, saveRoute is not called for an existing bookmark, and the toast
            // appears only when saveRoute returns true. Non-premium users are sent to the
            // paid-feature route instead.
            1 -> {
        val viewModel = invoke as AirplaneTimeTableDetailModel
        val isBookMark = notify as MutableState<Boolean>
        if (viewModel.isUserPremium()) {
            if (!isBookMark.value && viewModel.saveRoute()) {
                viewModel.showToast((root as Context).getString(com.altezo.android.R.string.toast_my_data_saved))
            }
        } else {
            (show as NavController).navigate(
                paidFeatureRoute(0, 6, "paid_mydata_result-timetable", null)
            )
        }
    }
            // Acts only while the flag in invoke is true. The logged name is the route template
            // with literal brace placeholders, and the navigated route carries both lists as Gson
            // JSON passed through Uri.encode so quotes and brackets survive as query values.
            2 -> {
        val viewModel = notify as AirplaneTimeTableDetailModel
        if ((invoke as MutableState<Boolean>).value) {
            viewModel.logScreenView(
                "airplane_filter",
                String.format(
                    "SelectMultipleOption_Screen?type_option=%s&data_source=%s&data_selected=%s",
                    "{type_option}",
                    "{data_source}",
                    "{data_selected}"
                )
            )
            (show as NavController).navigate(
                String.format(
                    "SelectMultipleOption_Screen?type_option=%s&data_source=%s&data_selected=%s",
                    "airplane_filter_type",
                    Uri.encode(Gson().toJson(viewModel.airCompanyDisplay)),
                    Uri.encode(Gson().toJson((root as MutableState<List<SelectOptionData>>).value))
                )
            )
        }
    }
            // Same argument layout as code 0, but for the torvofen timetable search.
            3 -> searchShinkansenTimetable(
                invoke as TorvofenTimetableViewModel,
                notify as MutableLongState,
                root as MutableIntState,
                show as NavController
            )
            // Mirrors code 1 with the torvofen detail view model and the same paid-feature route.
            4 -> {
        val viewModel = invoke as TorvofenTimetableDetailViewModel
        val isBookMark = notify as MutableState<Boolean>
        if (viewModel.isUserPremium()) {
            if (!isBookMark.value && viewModel.saveRoute()) {
                viewModel.showToast((root as Context).getString(com.altezo.android.R.string.toast_my_data_saved))
            }
        } else {
            (show as NavController).navigate(
                paidFeatureRoute(0, 6, "paid_mydata_result-timetable", null)
            )
        }
    }
            // Mirrors code 2 but logs a fixed route name, and kindData is copied with toList
            // before serialization.
            5 -> {
        val viewModel = notify as TorvofenTimetableDetailViewModel
        if ((invoke as MutableState<Boolean>).value) {
            viewModel.logScreenView(
                "torvofen_filter",
                "TorvofenTimetableDetailRoute"
            )
            (show as NavController).navigate(
                String.format(
                    "SelectMultipleOption_Screen?type_option=%s&data_source=%s&data_selected=%s",
                    "torvofen_filter_type",
                    Uri.encode(Gson().toJson(viewModel.kindData.toList())),
                    Uri.encode(Gson().toJson((root as MutableState<List<SelectOptionData>>).value))
                )
            )
        }
    }
            // Focus is cleared and the keyboard hidden before navigating; root may hold null, in
            // which case hide is skipped. A missing code or name becomes an empty string, only the
            // name is URI-encoded, and the cast of invoke lets name be read without a second cast.
            6 -> {
        (notify as FocusManager).clearFocus()
        (root as SoftwareKeyboardController?)?.hide()
        (show as NavController).navigate(
            String.format(
                "TrafficDetailScreen?lineCode=%s&lineName=%s&detourable=%s&isFromTransitDetail=%s",
                ((invoke as SearchLinesResponse.Line).code ?: ""),
                Uri.encode(invoke.name ?: ""),
                true,
                false
            )
        )
    }
            // lineName comes from the first relation whose id is "0", or is empty if none matches;
            // oldLineId is the first old line id, or empty when the traffic info is null or has no
            // old ids. lineIds goes in unencoded.
            7 -> {
        (show as NavController).navigate(
            String.format(
                "ReportSelectStationView?lineName=%s&lineId=%s&oldLineId=%s",
                Uri.encode((invoke as List<LineTrafficDTO.Relation>).find { it.id != null && it.id == "0" }?.name ?: ""),
                (notify as String),
                (root as MutableState<LineTrafficDTO?>).value?.oldLineIds?.firstOrNull()?.id ?: ""
            )
        )
    }
            // The chosen date must be in the list: for dates [d1, d2, d3] and notify d2, the index
            // becomes 1 and the callback receives d2.
            8 -> {
        val dates = invoke as ArrayList<LocalDate>
        val dateIndex = root as MutableIntState
        dateIndex.intValue = dates.indexOf(notify as LocalDate)
        (show as Function1<LocalDate, Unit>).invoke(
            dates[dateIndex.intValue]
        )
    }
            // Days of the shown month pass straight to the callback; days from an adjacent month
            // count only if their month lies within minMonth..maxMonth, and otherwise the tap is
            // ignored.
            9 -> {
        val onDateChanged = notify as Function1<LocalDate, Unit>
        val date = root as LocalDate
        if ((invoke as DayState<*>).isFromCurrentMonth) {
            onDateChanged.invoke(date)
        } else {
            // YearMonth is Comparable, so the range checks and the later comparison are
            // chronological.
            val month = YearMonth.of(date.year, date.month)
            val monthState = (show as CalendarState<*>).monthState
            if (month >= monthState.minMonth && month <= monthState.maxMonth) {
                // Pages by exactly one month toward the tapped day: with March shown and 28
                // February tapped, February < March, so currentMonth becomes February before the
                // callback runs.
                if (month < monthState.currentMonth) {
                    monthState.currentMonth = monthState.currentMonth.minusMonths(1)
                } else {
                    monthState.currentMonth = monthState.currentMonth.plusMonths(1)
                }
                onDateChanged.invoke(date)
            }
        }
    }
            // Hides the route callback's view, then copies the current fare and cell values into
            // its states before logging the share event with the placeholder route template.
            10 -> {
        val routeCallback = invoke as RouteCallback
        routeCallback.isVisible.value = false
        routeCallback.fareTotal.value = (notify as MutableState<Long>).value
        routeCallback.cells.value = (root as MutableState<List<String>>).value
        (show as TransitResultPageViewModel).logScreenView(
            "transit_function-share",
            String.format(
                "TransitResultRoute?indexRoute=%s&isAdvice=%s&typeSearch=%s&isFromTop=%s&dateSearch=%s",
                "{indexRoute}",
                "{isAdvice}",
                "{typeSearch}",
                "{isFromTop}",
                "{dateSearch}"
            )
        )
    }
            11 -> openFacilityNear(
                invoke as NavHostController,
                notify as TransitViewModel,
                root as FacilityNearPageViewModel,
                show as ViewModelInstance,
                false
            )
            else -> {
        // Any code outside 0 to 11, negatives included, reaches this branch; listening starts only
        // if RECORD_AUDIO is already granted, and otherwise only the permission request is
        // launched.
        if (ContextCompat.checkSelfPermission(
                invoke as Context,
                Manifest.permission.RECORD_AUDIO
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            (notify as SpeechRecognizer).startListening(root as Intent)
        } else {
            (show as ActivityResultLauncher<String>).launch(Manifest.permission.RECORD_AUDIO)
        }
    }
        }
    }
}

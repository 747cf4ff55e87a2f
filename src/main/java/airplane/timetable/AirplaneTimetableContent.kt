/*
 * Builds the content of a lazy list for the airplane timetable screen, in a fixed order: route
 * selector, date field, an optional airline row, a spacer, the search button, the bookmark header
 * and its body, a divider, then search history. The constructor's states are shared with the item
 * lambdas created here, so those items read and write the same departure, arrival, date, airline
 * and error values the caller holds. Bookmark and history rows are emitted as counted item blocks
 * whose size comes from the current list value.
 */
package airplane.timetable

import U.*

import E.w_2
import androidx.compose.foundation.lazy.LazyListScope
import com.altezo.android.model.AirportDTO
import com.altezo.android.model.SelectOptionData
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState
import android.content.Context
import com.bumptech.glide.d_2
import com.altezo.android.viewmodel.AirplaneTimetableViewModel
import common.ItemKeyFunction
import androidx.navigation.NavController
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Implements (LazyListScope) -> Unit, so an instance can be handed over directly wherever a lazy
 * list's content lambda is expected.
 */
class AirplaneTimetableContent(
    val context: Context,
    val viewModel: AirplaneTimetableViewModel,
    val dataBookmark: MutableState<List<*>>,
    val dataHistory: MutableState<List<*>>,
    val departure: MutableState<*>,
    val spacing: Float,
    val navController: NavController,
    val searchDate: MutableLongState,
    val arrival: MutableState<*>,
    val openCalendar: () -> Unit,
    val updateSearchDate: (Long) -> Unit,
    val airlineCompany: MutableState<*>,
    val tabNavController: NavController,
    val messageError: MutableIntState
) : (LazyListScope) -> Unit {
    /**
     * The casts of departure, arrival and airlineCompany are unchecked because generic types are
     * erased, so those states must really hold AirportDTO? or SelectOptionData? values or a later
     * read fails. The spacer and divider pass a null key, while every other section passes a
     * string key.
     */
    override fun invoke(scope: LazyListScope) {
        // Selection line
        w_2.b(
            scope,
            "section",
            c0.m_2(
                853965530,
                AirplaneRouteSelectorContent(
                    airplaneViewModel = viewModel,
                    departureState = departure as MutableState<AirportDTO?>,
                    spacing = spacing,
                    navController = navController,
                    searchDateState = searchDate,
                    arrivalState = arrival as MutableState<AirportDTO?>
                ),
                true
            ),
            2
        )

        // Date picker
        w_2.b(
            scope,
            "date",
            composableLambdaInstance(-1906948399, true, DateFieldContent(searchDate, openCalendar, updateSearchDate, 0)),
            2
        )

        // Airline company
        if (!d_2.b0(context)) {
            // The airline row is added only when d_2.b0(context) returns false; no other section
            // here depends on the context.
            w_2.b(
                scope,
                "air_company",
                c0.m_2(
                    2105241077,
                    TransitConditionItem(airlineCompany as MutableState<SelectOptionData?>, spacing, viewModel, navController, 0),
                    true
                ),
                2
            )
        }

        w_2.b(scope, null, AirplaneTimetableSingletons.spacer, 3)

        // Button "SEARCH"
        w_2.b(
            scope,
            "ButtonSearch",
            c0.m_2(
                -2018856621,
                TimetableItemContent(viewModel, searchDate, tabNavController, messageError, 0),
                true
            ),
            2
        )

        // Bookmark
        w_2.b(scope, "bookmark-header", AirplaneTimetableSingletons.bookmarkHeader, 2)
        // Non-premium users see a single premium prompt and never the stored bookmarks, even when
        // dataBookmark holds entries.
        if (!viewModel.isUserPremium()) {
            // Show required premium item
            w_2.b(
                scope,
                "bookmark-required_premium",
                composableLambdaInstance(2093289845, true, PremiumItemContent(navController, 0)),
                2
            )
        } else {
            // Show list of bookmark item or empty item
            if (dataBookmark.value.isEmpty()) {
                w_2.b(scope, "bookmark-empty", AirplaneTimetableSingletons.bookmarkEmpty, 2)
            } else {
                // Emits one block sized by the bookmark list: with three entries, size 3 is
                // passed, together with ItemKeyFunction(29) and an ItemListRenderer of kind 0 that
                // reads the same dataBookmark state.
                w_2.a(
                    scope,
                    dataBookmark.value.size,
                    ItemKeyFunction(29),
                    c0.m_2(
                        1182892505,
                        ItemListRenderer(kind = 0, state = dataBookmark, navController = tabNavController),
                        true
                    ),
                    4
                )
            }
        }

        w_2.b(scope, null, AirplaneTimetableSingletons.divider, 3)

        // Records / Histories
        if (dataHistory.value.isEmpty()) {
            w_2.b(scope, "history-empty", AirplaneTimetableSingletons.historyEmpty, 2)
        } else {
            // History is counted the same way, but NavArgConfigurator(0) takes an Int and passes
            // it to d0_2.i with the "hisSearch-" prefix, and the renderer uses kind 1 over
            // dataHistory. History is shown whatever the user's premium status.
            w_2.a(
                scope,
                dataHistory.value.size,
                NavArgConfigurator(0),
                c0.m_2(
                    940900982,
                    ItemListRenderer(kind = 1, state = dataHistory, navController = tabNavController),
                    true
                ),
                4
            )
        }
    }
}

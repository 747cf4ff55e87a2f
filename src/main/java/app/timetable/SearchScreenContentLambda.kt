/*
 * Holds the arguments for one recomposable timetable search screen and, when Compose calls it with
 * a Composer, dispatches on kind to the matching screen function. Kinds 0 and 1 receive a
 * timetable view model and a facility view model. Kind 2 reuses the same two fields for a
 * date-update callback and a torvofen view model. The public constructors fix which pairing is
 * stored, so the casts in invoke hold only for objects built through them.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.timetable

import U.*

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import app.transit.ui.BaseViewModel
import app.ui.UiHelpers
import com.altezo.android.viewmodel.FacilityNearPageViewModel
import com.altezo.android.viewmodel.SharedViewModel
import com.altezo.android.viewmodel.TorvofenTimetableViewModel
import com.altezo.android.viewmodel.TimetableViewModel
import androidx.navigation.NavController
import androidx.navigation.NavHostController

/**
 * timetableViewModel is typed Any because it holds either a TimetableViewModel or a (Long) ->
 * Unit, depending on kind.
 */
internal class SearchScreenContentLambda private constructor(
    private val kind: Int,
    private val navController: NavController,
    private val tabNavController: NavController,
    private val timetableViewModel: Any,
    private val pageViewModel: BaseViewModel,
    private val searchDate: MutableLongState,
    private val forceSearching: MutableState<Boolean>,
    private val sharedViewModel: SharedViewModel,
    private val openBottomSheet: () -> Unit,
    private val changed: Int
) : Function2<Composer, Int, Unit> {
    /**
     * Kind 2 stores the date updater in timetableViewModel and the torvofen view model in
     * pageViewModel; invoke casts them back from those slots.
     */
    constructor(
        navController: NavController,
        tabNavController: NavController,
        searchDate: MutableLongState,
        openCalendar: () -> Unit,
        updateSearchDate: (Long) -> Unit,
        forceSearching: MutableState<Boolean>,
        sharedViewModel: SharedViewModel,
        torvofenTimetableViewModel: TorvofenTimetableViewModel,
        changed: Int
    ) : this(
        2, navController, tabNavController, updateSearchDate, torvofenTimetableViewModel,
        searchDate, forceSearching, sharedViewModel, openCalendar, changed
    )

    /**
     * kind here is expected to be 0 or 1; any other value reaches the branch that casts these view
     * models to a date callback and a torvofen view model.
     */
    constructor(
        navController: NavController,
        tabNavController: NavHostController,
        timetableViewModel: TimetableViewModel,
        pageViewModel: FacilityNearPageViewModel,
        searchDate: MutableLongState,
        forceSearching: MutableState<Boolean>,
        sharedViewModel: SharedViewModel,
        openBottomSheet: () -> Unit,
        changed: Int,
        kind: Int
    ) : this(
        kind, navController, tabNavController, timetableViewModel, pageViewModel,
        searchDate, forceSearching, sharedViewModel, openBottomSheet, changed
    )

  /**
   * changedArg is ignored; every branch passes the stored changed flags with the lowest bit forced
   * on through updateChangedFlags. For example, a stored 6 becomes 7.
   */
  override fun invoke(composer: Composer, changedArg: Int) {
        when (kind) {
            // Kind 0 goes to UiHelpers.renderTimetableScreen; tabNavController must really be a
            // NavHostController, or the cast throws.
            0 -> UiHelpers.renderTimetableScreen(navController, tabNavController as NavHostController, timetableViewModel as TimetableViewModel, pageViewModel as FacilityNearPageViewModel, searchDate, forceSearching, sharedViewModel, openBottomSheet, composer, updateChangedFlags(changed or 1))
            // Kind 1 passes the same arguments, in the same order and with the same casts, to
            // d_2.x.
            1 -> com.bumptech.glide.d_2.x(navController, tabNavController as NavHostController, timetableViewModel as TimetableViewModel, pageViewModel as FacilityNearPageViewModel, searchDate, forceSearching, sharedViewModel, openBottomSheet, composer, updateChangedFlags(changed or 1))
            else -> com.bumptech.glide.c_2.k(
                navController,
                tabNavController,
                searchDate,
                openBottomSheet,
                timetableViewModel as (Long) -> Unit,
                forceSearching,
                sharedViewModel,
                pageViewModel as TorvofenTimetableViewModel,
                composer,
                updateChangedFlags(changed or 1)
            )
        }
    }

   
}

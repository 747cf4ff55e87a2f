/*
 * Packs five click handlers into one Function0. Each constructor fills the same six fields, giving
 * them different meanings, and invoke casts them back according to kind. Kinds 0 and 3 look at the
 * Boolean in editState. If it is true they switch a view model into edit mode; otherwise they pass
 * the focus manager, keyboard and nav controller to FcmTokenCallback.onStationSelected. Kind 1
 * clears that flag, makes the same hand-off, then points a SharedViewModel at the MyData tab. Kind
 * 2 hides the keyboard and starts StationLoadCoroutine. Any other kind checks a typed station name
 * and saves it.
 */
@file:Suppress("UNCHECKED_CAST")

package app.timetable.select

import U.*

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue
import app.selectstation.FcmTokenCallback
import app.selectstation.StationLoadCoroutine
import app.text.ComposeUtils
import app.ui2.ComposeSections
import com.altezo.android.model.StationDTO
import com.altezo.android.viewmodel.MyDataStationViewModel
import com.altezo.android.viewmodel.SelectStationViewModel
import com.altezo.android.viewmodel.SharedViewModel
import com.altezo.android.viewmodel.TimetableSelectStationViewModel
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.foundation.lazy.LazyListState
import androidx.navigation.NavController
import androidx.compose.ui.focus.FocusManager

/** Click actions of the station selection and station naming screens; [kind] selects the action. */
class StationActionLambda : Function0<Unit> {
    /**
     * invoke names only 0 to 3, so every other value takes the else branch, including the 4 set by
     * the station naming constructor.
     */
    @JvmField val kind: Int
    /**
     * stateHolder holds the keyboard controller for kinds 0 to 3 and the error-flag state for kind
     * 4.
     */
    @JvmField val stateHolder: Any?
    @JvmField val viewModel: Any?
    @JvmField val dependency: Any?
    @JvmField val editState: MutableState<Any?>
    /**
     * Holds the NavController for every kind except 2, where it carries the near-bus list state
     * instead.
     */
    @JvmField val navController: Any?

    constructor(
        keyboard: SoftwareKeyboardController?,
        coroutineScope: CoroutineScope,
        listState: LazyListState,
        nearStationList: MutableState<Any?>,
        nearBusList: MutableState<Any?>,
    ) {
        // Fixes kind 2. viewModel holds the coroutine scope, dependency the list state and
        // editState the near-station list.
        kind = 2
        stateHolder = keyboard
        viewModel = coroutineScope
        dependency = listState
        editState = nearStationList
        navController = nearBusList
    }

    /**
     * The caller picks the kind here, so viewModel must match that kind's cast in invoke:
     * TimetableSelectStationViewModel for 0, SharedViewModel for 1, SelectStationViewModel for 3.
     * Any mismatch only fails with ClassCastException when the click fires.
     */
    constructor(
        editState: MutableState<Any?>,
        viewModel: androidx.lifecycle.g0_2,
        focusManager: FocusManager,
        keyboard: SoftwareKeyboardController?,
        navController: NavController,
        kind: Int,
    ) {
        this.kind = kind
        this.editState = editState
        this.viewModel = viewModel
        dependency = focusManager
        stateHolder = keyboard
        this.navController = navController
    }

    /**
     * Fixes kind 4. viewModel holds the StationDTO being renamed and dependency the
     * MyDataStationViewModel used for logging.
     */
    constructor(
        stationDTO: StationDTO,
        navController: NavController,
        viewModel: MyDataStationViewModel,
        textFieldValue: MutableState<Any?>,
        isDisplayError: MutableState<Any?>,
    ) {
        kind = 4
        this.viewModel = stationDTO
        this.navController = navController
        dependency = viewModel
        editState = textFieldValue
        stateHolder = isDisplayError
    }

    override fun invoke() {
        when (kind) {
            0 -> {
                val focusManager = dependency as FocusManager
                val navCtl = navController as NavController
                // The flag is read when the click fires, not when the handler was built. A null or
                // non-Boolean value fails this cast.
                if (editState.value as Boolean) {
                    (viewModel as TimetableSelectStationViewModel).switchModeEdit()
                } else {
                    FcmTokenCallback.onStationSelected(focusManager, stateHolder as SoftwareKeyboardController?, navCtl)
                }
            }

            1 -> {
                val model = viewModel as SharedViewModel
                val focusManager = dependency as FocusManager
                val navCtl = navController as NavController
                // Clearing the flag first leaves the caller's edit state off before navigation
                // starts.
                editState.value = false
                FcmTokenCallback.onStationSelected(focusManager, stateHolder as SoftwareKeyboardController?, navCtl)
                // setBottomTabRoute runs before setTabMyDataRoute. String.format puts the 1 from
                // the array into %s, giving MyData_Station_Screen?type_station=1.
                model.setBottomTabRoute("MyDataNavTab")
                model.setTabMyDataRoute(
                    String.format(
                        "MyData_Station_Screen?type_station=%s",
                        *arrayOf(1)
                    )
                )
            }

            2 -> {
                val scope = viewModel as CoroutineScope
                val listState = dependency as LazyListState
                val nearBusList = navController as MutableState<Any?>
                // A null controller is allowed and simply skips the hide call.
                val keyboard = stateHolder as SoftwareKeyboardController?
                if (keyboard != null) {
                    keyboard.hide()
                }
                // launch returns at once, so the load runs later in the given scope and writes
                // into the list state and both list states passed in.
                scope.launch {
                    StationLoadCoroutine(
                        listState,
                        editState,
                        nearBusList
                    ).run()
                }
            }

            3 -> {
                val focusManager = dependency as FocusManager
                val navCtl = navController as NavController
                if (editState.value as Boolean) {
                    (viewModel as SelectStationViewModel).switchModeEdit()
                } else {
                    FcmTokenCallback.onStationSelected(
                        focusManager,
                        stateHolder as SoftwareKeyboardController?,
                        navCtl
                    )
                }
            }

            else -> {
                val dto = viewModel as StationDTO
                val navCtl = navController as NavController
                val textFieldValue = editState
                val isDisplayError = stateHolder as MutableState<Any?>
                // The error flag is set on every click, before the check. A zero length of a_4.a
                // yields true, so the name is not saved and the screen stays open.
                isDisplayError.value = (textFieldValue.value as TextFieldValue).a_4.a.length == 0
                // The name is saved only when the flag is false, yet logClick after this block
                // runs on every click, empty name or not.
                if (!(isDisplayError.value as Boolean)) {
                    // This writes into the same StationDTO given to the constructor. It is then
                    // serialized with Gson under stationData; with no previous back stack entry,
                    // the ?. chain skips the set.
                    dto.displayName = (textFieldValue.value as TextFieldValue).a_4.a
                    // Hands the renamed station back to the previous screen
                    navCtl.previousBackStackEntry?.savedStateHandle?.set(
                        "stationData",
                        Gson().toJson(dto)
                    )
                    // The pop comes after the set so the value is stored before leaving this
                    // screen.
                    ComposeUtils.popIfNotRoot(navCtl)
                }
                (dependency as MyDataStationViewModel).logClick(
                    "mydata_spot-favorite_input-name",
                    "paid_mydata_spot"
                )
            }
        }
    }
}

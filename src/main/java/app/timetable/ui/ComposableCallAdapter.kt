/*
 * Turns a Composer and an Int into a call to one of eleven composable functions, chosen by kind,
 * so that call can be passed around as a two-argument function. Four Any? slots hold the call's
 * arguments, and each branch casts them back, so a slot holding the wrong type fails only at
 * invocation, with ClassCastException. The secondary constructors fix kind and the slot layout for
 * kinds 0, 4, 6 and 8. Other kinds must be built through the primary constructor. Each branch
 * passes the Composer and a flag word derived from the stored fields.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.timetable.ui

import U.*

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.foundation.lazy.LazyListState
import app.compose.resources.UiComponents
import app.compose.theme.ComposeScreens
import app.compose.theme.AirportField
import app.compose.theme.ConditionScreen
import app.compose.theme.CommuteItemRenderer
import app.compose.theme.TransitComposables
import app.data.AnalyticsHolder
import app.timetable.ui3.NoticeTrafficContent
import app.ui3.AppUiUtils
import app.route.compose.TextWithIcons
import androidx.lifecycle.ViewModelStoreOwner
import com.altezo.android.model.AirportDTO
import com.altezo.android.model.TransitSettingDTO
import com.altezo.android.viewmodel.MyDataStationViewModel
import com.altezo.android.viewmodel.NoticeTrafficViewModel
import com.altezo.android.viewmodel.SharedViewModel
import com.altezo.android.viewmodel.TransitSettingViewModel
import g0.Modifier
import p3.NavController
import android.content.Context

/**
 * The roles of intArg and changed depend on kind. For kinds 0, 4, 6, 7 and 8, intArg is an
 * ordinary Int argument of the target and changed is the flag word. For kinds 1, 2, 3, 5 and 9 and
 * the else branch, intArg is the flag word and changed is passed through unaltered as the last
 * Int.
 */
class ComposableCallAdapter(
    val arg0: Any?,
    val arg1: Any?,
    val arg2: Any?,
    val arg3: Any?,
    val intArg: Int,
    val changed: Int,
    val kind: Int,
) : (Any?, Any?) -> Any? {
    /**
     * Builds kind 0, the time list call; each slot receives the parameter in the order the call
     * reads it.
     */
    constructor(
        arg0: LazyListState,
        arg1: MutableState<Int>,
        intArg: Int,
        arg2: List<*>,
        arg3: (Int) -> Unit,
        changed: Int,
    ) : this(arg0 = arg0, arg1 = arg1, arg2 = arg2, arg3 = arg3, intArg = intArg, changed = changed, kind = 0)

    /**
     * Builds kind 4. The parameters follow the airport list call's order, so the list goes in arg2
     * and the selected airport in arg1, which is the order the branch reads them back.
     */
    constructor(
        intArg: Int,
        arg0: String,
        arg2: List<AirportDTO>,
        arg1: AirportDTO?,
        arg3: (AirportDTO) -> Unit,
        changed: Int,
    ) : this(arg0 = arg0, arg1 = arg1, arg2 = arg2, arg3 = arg3, intArg = intArg, changed = changed, kind = 4)

    /**
     * Builds kind 6; the data-station view model and the store owner may be null.
     */
    constructor(
        arg0: NavController,
        intArg: Int,
        arg1: SharedViewModel,
        arg2: MyDataStationViewModel?,
        arg3: ViewModelStoreOwner?,
        changed: Int,
    ) : this(arg0 = arg0, arg1 = arg1, arg2 = arg2, arg3 = arg3, intArg = intArg, changed = changed, kind = 6)

    /**
     * Builds kind 8. Kind 7 reads arg2 as a SharedViewModel rather than a String, so it has to be
     * built with the primary constructor.
     */
    constructor(
        arg0: NavController,
        arg1: TransitSettingViewModel?,
        arg2: String,
        intArg: Int,
        arg3: TransitSettingDTO?,
        changed: Int,
    ) : this(arg0 = arg0, arg1 = arg1, arg2 = arg2, arg3 = arg3, intArg = intArg, changed = changed, kind = 8)

    /**
     * In every branch param1 must be a Composer and param2 an Int; the value returned is whatever
     * the chosen call returns.
     */
    override fun invoke(param1: Any?, param2: Any?): Any? = when (kind) {
        0 ->
        run {
                val composer = param1 as Composer
                // This cast only checks the type. The incoming Int is otherwise ignored, and the
                // flags passed on come from the stored fields instead.
                param2 as Int
                // Bit 0 is set on changed before updateChangedFlags runs, so the call always
                // receives that bit whatever the stored flags held.
                drawTimeList(
                    arg0 as LazyListState,
                    arg1 as MutableState<Int>,
                    intArg,
                    arg2 as List<*>,
                    arg3 as (Int) -> Unit,
                    composer,
                    updateChangedFlags(changed or 1),
                )
            }
        1 -> run {
                val composer = param1 as Composer
                param2 as Int
                // Here intArg, not changed, supplies the first flag word, and changed follows
                // unaltered as a second Int.
                app.compose.resources.UiComponents.LabeledRow(
                    arg0 as String,
                    arg1 as Int?,
                    arg2 as String?,
                    arg3 as (() -> Unit)?,
                    composer,
                    updateChangedFlags(intArg or 1),
                    changed,
                )
            }
        2 -> run {
                val composer = param1 as Composer
                param2 as Int
                app.compose.resources.UiComponents.TrackScreen(
                    arg0 as String,
                    arg1 as String?,
                    arg2 as Context?,
                    arg3 as AnalyticsHolder?,
                    composer,
                    updateChangedFlags(intArg or 1),
                    changed,
                )
            }
        3 -> run {
                val composer = param1 as Composer
                param2 as Int
                NoticeTrafficContent.showLineTraffic(
                    arg0 as String,
                    arg1 as Modifier?,
                    arg2 as String?,
                    arg3 as NoticeTrafficViewModel?,
                    composer,
                    updateChangedFlags(intArg or 1),
                    changed,
                )
            }
        4 -> run {
                val composer = param1 as Composer
                param2 as Int
                // Arguments are read back in the order arg0, arg2, arg1, which matches how the
                // kind 4 constructor stores them.
                AppUiUtils.AirportExpandableList(
                    intArg,
                    arg0 as String,
                    arg2 as List<AirportDTO>,
                    arg1 as AirportDTO?,
                    arg3 as (AirportDTO) -> Unit,
                    composer,
                    updateChangedFlags(changed or 1),
                )
            }
        5 -> run {
                val composer = param1 as Composer
                param2 as Int
                app.compose.theme.TransitComposables.showLabelButton(
                    arg0 as String,
                    arg1 as Int?,
                    arg2 as Modifier?,
                    arg3 as () -> Unit,
                    composer,
                    updateChangedFlags(intArg or 1),
                    changed,
                )
            }
        6 -> run {
                val composer = param1 as Composer
                param2 as Int
                app.compose.theme.ConditionScreen.MyDataStationScreen(
                    arg0 as NavController,
                    intArg,
                    arg1 as SharedViewModel,
                    arg2 as MyDataStationViewModel?,
                    arg3 as ViewModelStoreOwner?,
                    composer,
                    updateChangedFlags(changed or 1),
                )
            }
        7 -> run {
                val composer = param1 as Composer
                param2 as Int
                // Unlike kind 8, intArg comes after arg3 here, and arg2 must be a SharedViewModel.
                ComposeScreens.transitSettingScreen(
                    arg0 as NavController,
                    arg1 as TransitSettingViewModel?,
                    arg2 as SharedViewModel,
                    arg3 as TransitSettingDTO?,
                    intArg,
                    composer,
                    updateChangedFlags(changed or 1),
                )
            }
        8 -> run {
                val composer = param1 as Composer
                param2 as Int
                app.compose.theme.AirportField.transitSettingSelectScreen(
                    arg0 as NavController,
                    arg1 as TransitSettingViewModel?,
                    arg2 as String,
                    intArg,
                    arg3 as TransitSettingDTO?,
                    composer,
                    updateChangedFlags(changed or 1),
                )
            }
        9 -> run {
                val composer = param1 as Composer
                param2 as Int
                TextWithIcons(
                    arg0 as String,
                    arg1 as Int?,
                    arg2 as Int?,
                    arg3 as () -> Unit,
                    composer,
                    updateChangedFlags(intArg or 1),
                    changed,
                )
            }
        else -> run {
                val composer = param1 as Composer
                param2 as Int
                // Any kind outside 0 to 9 lands here, so an unexpected kind draws a route row
                // instead of failing. All three String slots must be non-null.
                app.compose.theme.CommuteItemRenderer.showRoute(
                    arg0 as Modifier?,
                    arg1 as String,
                    arg2 as String,
                    arg3 as String,
                    composer,
                    updateChangedFlags(intArg or 1),
                    changed,
                )
            }
    }
}

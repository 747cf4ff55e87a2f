/*
 * Holds the arguments of one of four composables in eight shared slots. When Compose calls it back
 * with a Composer, it casts the slots back to the types that composable expects and calls it
 * again. Each secondary constructor fixes the variant number and decides which argument goes into
 * which slot, so the slot names fit only the search bar case. The casts in invoke must mirror that
 * placement exactly, and the changed value captured at construction is reused on every callback.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.timetable.select

import U.*

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.text.input.TextFieldValue
import app.compose.resources.UiComponents
import app.compose.theme.TransitComposables
import app.facility.showStationRoutes
import app.ui2.ComposeSections
import com.altezo.android.model.CityInfoDTO
import com.altezo.android.model.StationDTO
import g0.Modifier
import l0.FocusRequester

/**
 * Recomposition callback shared by several composables; [variant] selects the
 * composable that is invoked again with the captured arguments.
 */
class ComposeActionLambda private constructor(
    val variant: Int,
    val flag: Boolean,
    val focusRequester: Any?,
    val fieldValue: Any?,
    val onValueChange: Any?,
    val onFocusChanged: Any?,
    val onClick: Any?,
    val changed: Int,
) : Function2<Composer, Int, Unit> {

    // Search bar
    constructor(
        flag: Boolean,
        focusRequester: FocusRequester,
        fieldValue: TextFieldValue,
        onValueChange: Function1<*, *>,
        onFocusChanged: Function1<*, *>,
        onClick: Function0<*>,
        changed: Int,
    ) : this(0, flag, focusRequester, fieldValue, onValueChange, onFocusChanged, onClick, changed)

    // Option selection sheet
    constructor(
        flag: Boolean,
        options: Array<String>,
        selected: String?,
        title: String,
        onOptionSelected: Function1<*, *>,
        onClose: Function0<*>,
        changed: Int,
    ) : this(1, flag, options, selected, onOptionSelected, title, onClose, changed)

    // Home / company / school buttons
    constructor(
        modifier: Modifier?,
        home: Boolean?,
        company: Boolean?,
        school: Boolean?,
        flag: Boolean,
        click: Function1<*, *>,
        changed: Int,
    ) : this(2, flag, modifier, home, click, company, school, changed)

    // Station routes
    constructor(
        station: StationDTO,
        comment: CityInfoDTO?,
        flag: Boolean,
        modifier: Modifier?,
        primaryList: List<*>?,
        secondaryList: List<*>?,
        changed: Int,
    ) : this(3, flag, station, comment, modifier, primaryList, secondaryList, changed)

    /**
     * The incoming flags argument is never read. Each branch forwards updateChangedFlags(changed
     * or 1) instead, which is the flags of the original call with the lowest bit set. If a slot's
     * runtime type does not match its branch, the cast throws when invoke runs, not when the
     * object is built.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, flags: Int) {
        // Only 0, 1 and 2 are matched exactly. Every other value, including the 3 set by the
        // station routes constructor, falls to the else branch.
        when (variant) {
            0 -> {
                val fr = focusRequester as FocusRequester
                val value = fieldValue as TextFieldValue
                val onV = onValueChange as (Any?) -> Unit
                val onFocus = onFocusChanged as (Any?) -> Unit
                val onCl = onClick as () -> Unit
                val updated = updateChangedFlags(changed or 1)
                UiComponents.SearchBar(
                    flag, fr, value, onV, onFocus, onCl, composer, updated,
                )
            }
            1 -> {
                // The sheet constructor stores its values across the slots in argument order.
                // focusRequester holds the options array, fieldValue the selected value,
                // onValueChange the selection callback, onFocusChanged the title and onClick the
                // close callback.
                val options = focusRequester as Array<String>
                val selected = fieldValue as String?
                val title = onFocusChanged as String
                val onSelected = onValueChange as (Any?) -> Unit
                val onDismiss = onClick as () -> Unit
                val updated = updateChangedFlags(changed or 1)
                ComposeSections.OptionSelectionSheet(
                    flag, options, selected, title, onSelected, onDismiss, composer, updated,
                )
            }
            2 -> {
                val onSelect = onValueChange as (Any?) -> Unit
                val updated = updateChangedFlags(changed or 1)
                // The slots hold the modifier, home, click, company and school in that order. So
                // home, company and school come from fieldValue, onFocusChanged and onClick, while
                // the callback comes from onValueChange. The modifier and all three booleans may
                // be null.
                TransitComposables.showHomeCompanySchoolButtons(
                    focusRequester as Modifier?,
                    fieldValue as Boolean?,
                    onFocusChanged as Boolean?,
                    onClick as Boolean?,
                    flag, onSelect, composer, updated,
                )
            }
            else -> {
                // Only the station is cast to a non-null type, so a null there throws. The
                // comment, the modifier (read from onValueChange) and both lists (from
                // onFocusChanged and onClick) are passed on as nullable.
                val station = focusRequester as StationDTO
                val updated = updateChangedFlags(changed or 1)
                showStationRoutes(
                    station,
                    fieldValue as CityInfoDTO?,
                    flag,
                    onValueChange as Modifier?,
                    onFocusChanged as List<*>?,
                    onClick as List<*>?,
                    composer,
                    updated,
                )
            }
        }
    }
}

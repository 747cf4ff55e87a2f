/*
 * Composable body in two forms chosen by the public constructor used. Variant 0 draws the airport
 * section with AppUiUtils.AirplaneAirportSection. Variant 1 draws a time selection row with
 * SelectDateTimeDepartureKt.TimeSelectionRow. The private constructor stores the arguments in
 * Any-typed slots, and invoke casts them back per variant, so each public constructor's layout
 * must match its branch.
 */
package app.airport.select

import U.*

import androidx.compose.runtime.Composer
import U.e_2
import app.ui.datetime.SelectDateTimeDepartureKt
import app.ui3.AppUiUtils
import com.altezo.android.model.AirportDTO
import com.altezo.android.viewmodel.AirplaneSelectOptionViewModel
import androidx.compose.ui.Modifier as r
import androidx.navigation.NavController as s_2
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

/**
 * Slots by variant: navController holds a NavController (0) or a Modifier (1); selectedItem an
 * AirportDTO or null (0) or an Int index or null (1); items the type string (0) or a String array
 * (1); handler the view model (0) or the focus callback (1).
 */
class AirportSelectionAction private constructor(
    private val variant: Int,
    private val timestamp: Long,
    private val changedFlags: Int,
    private val navController: Any,
    private val selectedItem: Any?,
    private val items: Any,
    private val handler: Any,
) : Function2<Composer, Int, Unit> {

    constructor(
        modifier: r,
        timestamp: Long,
        selectedIndex: Int?,
        listData: Array<String>,
        onFocusItem: Function1<*, *>,
        changedFlags: Int,
    ) : this(1, timestamp, changedFlags, modifier, selectedIndex, listData, onFocusItem)

    constructor(
        navController: s_2,
        airport: AirportDTO?,
        type: String,
        timestamp: Long,
        viewModel: AirplaneSelectOptionViewModel,
        changedFlags: Int,
    ) : this(0, timestamp, changedFlags, navController, airport, type, viewModel)

    override fun invoke(composer: Composer, changed: Int) {
        when (variant) {
            0 -> {
                val nav = navController as s_2
                val label = items as String
                // Both branches set the lowest bit on the stored flags before they pass through
                // e_2.P.
                val selectedFlag = changedFlags or 1
                AppUiUtils.AirplaneAirportSection(nav, selectedItem as AirportDTO?, label, timestamp, handler as AirplaneSelectOptionViewModel, composer, e_2.P(selectedFlag))
            }
            else -> {
                val suggestions = items as Array<String>
                val onFocusItem = handler as Function1<Any, Unit>
                val selectedFlag = changedFlags or 1
                val index = selectedItem as Int?
                SelectDateTimeDepartureKt.TimeSelectionRow(navController as r, timestamp, index, suggestions, onFocusItem, composer, e_2.P(selectedFlag))
            }
        }
    }
}

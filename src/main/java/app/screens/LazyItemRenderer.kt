/*
 * Renders one lazy-list item or header whose content is chosen by an integer kind, with data,
 * extra and callback held as untyped fields and cast back to concrete types inside invoke. For
 * every kind except 3 the item argument is a position into data, while kind 3 receives a calendar
 * controller as the item. Each click handler is wrapped in remember, so the same object survives
 * recomposition until its keys change.
 */
package app.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.timetable.select.CallbackForwarder
import app.map.CategoryChip
import app.compose.resources.UiComponents
import app.holiday.calendar.CalendarController
import app.holiday.calendar.yearMonth
import app.mapsearch.StationSelectAction
import app.transit.result.RouteHeaderCard
import app.holiday.calendar.MonthNavigationAction
import app.ui.UiHelpers
import app.wiring.ActionCallback
import com.altezo.android.R
import com.altezo.android.model.EKStationDTO
import com.altezo.android.model.TimetableTrainDataDTO
import com.altezo.android.model.route.EKNorikaeRouteModel
import com.altezo.android.viewmodel.MapSearchStationViewModel

/**
 * Fields are fixed at construction, and a kind paired with fields of the wrong types fails with
 * ClassCastException only when invoke runs.
 */
class LazyItemRenderer : Any {
    val kind: Int
    val data: Any?
    val extra: Any?
    val callback: Any?

    constructor(data: Any?, kind: Int, extra: Any?, callback: Any?) {
        this.kind = kind
        this.data = data
        this.extra = extra
        this.callback = callback
    }

    /**
     * Shortcut for the category chip list: fixes kind to 1 and stores items as data, selectedKey
     * as extra and onSelect as callback, matching the casts in the kind 1 branch.
     */
    constructor(
        items: List<*>,
        onSelect: Function1<*, *>,
        selectedKey: MutableState<*>
    ) : this(
        items, 1, selectedKey, onSelect
    )

    @Composable
    operator fun invoke(scope: Any?, item: Any?) {
        // kind selects which list item or header content this instance renders
        when (kind) {
            0 -> {
                // The item is a numeric position, and toInt accepts any Number type; an index past
                // the end of the list throws.
                val idx = (item as Number).toInt()
                val entry = (data as List<TimetableTrainDataDTO>)[idx]
                val onClick = callback as Function1<*, *>
                // The same ScrollState object from extra is passed to every column this renderer
                // draws, together with the column's position.
                TimetableScreen.TrainColumn(
                    entry,
                    extra as ScrollState,
                    idx,
                    remember(onClick) {
                        // Keyed on onClick, so the forwarder is rebuilt only when a different
                        // callback instance arrives.
                        CallbackForwarder(4, onClick as Function1<Any?, Any?>)
                    }
                )
            }
            1 -> {
                val idx = (item as Number).toInt()
                val entry = (data as List<Pair<Any?, String>>)[idx]
                val selectedKey = extra as MutableState<String>
                val onSelect = callback as Function1<*, *>
                // A chip is selected when its key, the pair's first element, equals the key
                // currently held in selectedKey.
                val isSelected = entry.first == selectedKey.value
                CategoryChip(
                    entry.second,
                    onSelect = remember(entry, onSelect) {
                        // Keyed on both the entry and the callback; the resulting action object is
                        // wrapped in a plain lambda for the chip's onSelect parameter.
                        ActionCallback(entry, onSelect, selectedKey, 15)
                    }.let { action -> { action() } },
                    selected = isSelected
                )
            }
            2 -> {
                val idx = (item as Number).toInt()
                // Reading value here makes this item recompose when the station list state is
                // replaced.
                val data = (data as MutableState<List<EKStationDTO>>).value
                val entry = data[idx]
                val selectedIndex = callback as MutableIntState
                val viewModel = extra as MapSearchStationViewModel
                UiHelpers.renderStationItem(
                    station = entry,
                    isSelected = (idx == selectedIndex.value),
                    onClick = remember(viewModel, idx, entry) {
                        // Selection is by position: the row is highlighted when idx equals the
                        // shared MutableIntState, and the action receives that same state along
                        // with the view model and entry.
                        StationSelectAction(idx, viewModel, entry, selectedIndex)
                    }
                )
                // Fixed 8 dp gap after every station row.
                Spacer(modifier = Modifier.height(8.dp))
            }
            3 -> {
                val state = item as CalendarController
                val currentMonth = data as MutableState<CalendarController>
                // Kind 3 receives the controller itself as item and writes it into the shared
                // month state on every composition of this header.
                currentMonth.value = state
                val decrementDisabled = extra as MutableState<Boolean>
                val incrementDisabled = callback as MutableState<Boolean>
                Row(
                    modifier = Modifier.fillMaxWidth(1.0f).padding(
                        start = 0.dp,
                        top = 0.dp,
                        end = 0.dp,
                        bottom = 8.dp
                    ),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(
                            id = if (decrementDisabled.value) {
                                // Each arrow chooses its disabled drawable from its own flag.
                                R.drawable.ic_btn_decrement_disable
                            } else {
                                R.drawable.ic_btn_decrement
                            }
                        ),
                        contentDescription = null,
                        modifier = UiComponents.debouncedClickable(Modifier, remember(state) {
                            // The decrement action gets its own flag first and the other button's
                            // flag second; the increment button passes them in reverse order, with
                            // a different trailing number.
                            MonthNavigationAction(state, decrementDisabled, incrementDisabled, 2)
                        })
                    )
                    Text(
                        text = buildAnnotatedString {
                            // The text is built as year number, year label, a space, month number
                            // and month label, with numbers at 19 sp and labels at 15 sp. Each
                            // span start is read from length before its append, so for a
                            // four-digit year the first style covers 0 to 4 and the label starts
                            // at 4.
                            append(state.yearMonth.year.toString())
                            addStyle(SpanStyle(fontSize = 19.sp), 0, length)
                            val yearLabelStart = length
                            append(stringResource(id = R.string.label_year))
                            addStyle(SpanStyle(fontSize = 15.sp), yearLabelStart, length)
                            append(" ")
                            val monthStart = length
                            append(state.yearMonth.month.value.toString())
                            addStyle(SpanStyle(fontSize = 19.sp), monthStart, length)
                            val monthLabelStart = length
                            append(stringResource(id = R.string.label_monday))
                            addStyle(SpanStyle(fontSize = 15.sp), monthLabelStart, length)
                        },
                        modifier = Modifier.weight(weight = 1.0f, fill = true).padding(horizontal = 16.dp, vertical = 0.dp),
                        fontWeight = FontWeight.W600,
                        textAlign = TextAlign.Center
                    )
                    Image(
                        painter = painterResource(
                            id = if (incrementDisabled.value) {
                                R.drawable.ic_btn_increment_disable
                            } else {
                                R.drawable.ic_btn_increment
                            }
                        ),
                        contentDescription = null,
                        modifier = UiComponents.debouncedClickable(Modifier, remember(state) {
                            MonthNavigationAction(state, incrementDisabled, decrementDisabled, 3)
                        })
                    )
                }
            }
            else -> {
                // Every kind other than 0 to 3 renders a route header, using item as the index
                // into both suggestInfoList and routeList, so the two lists must line up by
                // position.
                val idx = (item as Number).toInt()
                val data = data as EKNorikaeRouteModel
                // A null suggestion entry makes isMainRoute false. Main routes show the fixed
                // normal route string, and others show the guide's long comment, or no text when
                // the guide or comment is null.
                val isMainRoute = data.suggestInfoList[idx]?.position == "main"
                val headerText = if (isMainRoute) {
                    stringResource(id = R.string.normal_route)
                } else {
                    data.suggestInfoList[idx]?.guide?.commentLong ?: ""
                }
                val routeSteps = data.routeList[idx]
                val onClick = callback as Function1<Int, Unit>
                RouteHeaderCard(
                    isMainRoute,
                    headerText,
                    extra as Density,
                    routeSteps,
                    remember(onClick, idx) {
                        // Remembered per callback and index, so each header keeps a stable click
                        // handler bound to its own position.
                        ClickCallbackLambda(onClick, idx, 5)
                    }
                )
            }
        }
    }
}

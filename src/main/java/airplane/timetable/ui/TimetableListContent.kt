/*
 * Provides the content of one list section for several different screens. The integer `kind` picks
 * which meaning the three untyped constructor fields have, and each branch casts them to what it
 * needs. The class implements `Function3` so it can be passed wherever a composable item lambda of
 * scope, composer and change flags is expected; that entry point forwards to the composable
 * overload. Kinds 0 and 2 read a result list and the saved timetable from states and pass on the
 * arrival name. Kind 1 draws airport radio rows, kind 3 a my-data section, and any other kind
 * draws one direction button per query key.
 */
package airplane.timetable.ui

import U.*

import airplane.timetable.NavigationCallbacks
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.snapshots.SnapshotStateList
import lowered.call
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.alarm2.ActionLambda
import app.compose.color.ColorPalette
import app.compose.theme.TransitComposables
import app.compose.theme.showDirectionButton
import app.beltatix.BeltaTixAction as ItemList
import app.timetable.select.CallbackForwarder
import app.ui3.AppUiUtils.AirportRadioItem
import com.bumptech.glide.d_2
import com.altezo.android.R
import com.altezo.android.model.AirplaneTimetableDataSave
import com.altezo.android.model.AirportDTO
import com.altezo.android.model.TorvofenTimetableDataSave
import com.altezo.android.viewmodel.AirplaneTimeTableDetailModel
import com.altezo.android.viewmodel.TorvofenTimetableDetailViewModel
import com.altezo.android.viewmodel.TrafficViewModel
import com.altezo.android.viewmodel.TransitBoardViewModel
import torvofen.timetable.ui.TrainListContent
import androidx.navigation.NavController

/**
 * A class cast such as `listState as MutableState<*>` is checked at runtime. Pairing a `kind` with
 * the wrong field types therefore throws `ClassCastException` in that branch.
 */
class TimetableListContent(
    private val listState: Any,
    private val kind: Int,           // 0=airplane results, 1=airport list, 2=torvofen results, 3=my data section, else=transit board keys
    private val selectedState: Any,
    private val viewModel: Any
) : Function3<Any?, Composer, Int, Unit> {
    /** A lazy list item's content (as c0.m_2 makes it): the section below on this composer. */
    override fun invoke(scope: Any?, composer: Composer, changed: Int) = composer.call(changed) { invoke(scope as Any) }

    /**
     * The JVM name keeps this overload apart from the `Function3` `invoke` once the compiler adds
     * composer parameters to it.
     */
    @Composable
    @JvmName("content")
    operator fun invoke(scope: Any) {
        when (kind) {
            0 -> {
                // The list state must hold a `List`. With no saved timetable, the arrival name
                // passed on is null.
                val list = (listState as MutableState<*>).value
                val item = (selectedState as MutableState<*>).value as AirplaneTimetableDataSave?
                val arrivalName = item?.arrival?.airportName
                AirplaneResultList(list as List<*>, arrivalName, viewModel as AirplaneTimeTableDetailModel)
            }
            1 -> {
                val list = (listState as List<AirportDTO>)
                val selected = selectedState as AirportDTO?
                val onSelect = viewModel as (Any?) -> Any?
                Column(Modifier.fillMaxWidth()) {
                    Divider(color = ColorPalette.DividerColor, thickness = 1.dp)
                    for (index in list.indices) {
                        val airport = list[index]
                        // Rows are matched by airport code, not by identity. When nothing is
                        // selected, every row is unchecked.
                        val isSelected = selected?.code == list[index].code
                        // Each row gets its own remembered forwarder of `onSelect`, which is
                        // rebuilt only when `onSelect` changes.
                        val onClick = remember(onSelect) { CallbackForwarder(8, onSelect) }
                        // The row also gets its position and the list size. For example, in a list
                        // of 3 the indices passed are 0, 1 and 2, each with size 3.
                        AirportRadioItem(
                            dto = airport,
                            isChecked = isSelected,
                            index = index,
                            size = list.size,
                            onAirportClick = { onClick(it) }
                        )
                    }
                }
            }
            2 -> {
                val list = (listState as MutableState<*>).value
                val item = (selectedState as MutableState<*>).value as TorvofenTimetableDataSave?
                val arrivalName = item?.arrival?.name
                TrainListContent(list as List<*>, arrivalName, viewModel as TorvofenTimetableDetailViewModel)
            }
            3 -> {
                Column {
                    d_2.j(stringResource(R.string.mydata))
                    // In this branch `listState` is the traffic view model and `viewModel` is the
                    // navigator. `selectedState` is the snapshot list handed on to the section.
                    val userPremium = (listState as TrafficViewModel).isUserPremium()
                    val navigator = viewModel as NavController
                    val onOpen = remember(navigator) { ItemList(navigator, 25) }
                    val onSelect = remember(navigator) { NavigationCallbacks(navigator, 5) }
                    d_2.o(
                        userPremium,
                        selectedState as SnapshotStateList<*>,
                        onOpen,
                        onSelect
                    )
                }
            }
            else -> {
                // The state must hold a `HashMap` here. Its key order follows hashing, not
                // insertion, so the button order is not sorted.
                val queryMap = (listState as MutableState<*>).value as HashMap<*, *>
                (queryMap.keys as Set<String>).forEach { key ->
                    val isSelected = key == (selectedState as MutableState<*>).value
                    val boardViewModel = viewModel as TransitBoardViewModel
                    // The key is part of the `remember` keys, so each button keeps an action bound
                    // to its own key.
                    val callback = remember(boardViewModel, key) {
                        ActionLambda(20, boardViewModel, key)
                    }

                    TransitComposables.showDirectionButton(null, key, callback, isSelected)
                }
            }
        }
    }
}

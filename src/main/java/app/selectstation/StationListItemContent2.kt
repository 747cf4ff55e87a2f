/*
 * Draws one lazy-list row for either a station selection list or a reorderable traffic list,
 * chosen by which public constructor built the instance. Both public constructors feed one private
 * constructor, so each loosely typed field holds different objects per list and the content
 * functions cast them back. The LazyItemScope content remembers a StationSelectAction as the row's
 * click handler, while the ReorderableItemScope content wraps a MyDataTrafficItem in a
 * ReorderableItemCard. Each content function's casts assume the constructor that matches it.
 */
package app.selectstation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.navigation.NavController
import app.compose.color.ColorPalette
import app.compose.theme.TransitComposables
import androidx.compose.runtime.currentComposer
import app.history.MapConstants
import androidx.compose.foundation.layout.BoxScope as ReorderableItemScope
import app.mydata.MyDataTrafficItem
import app.text.ReorderableItemCard
import app.ui.overlay.Cancellable
import com.altezo.android.model.StationDTO
import com.altezo.android.viewmodel.MyDataTrafficViewModel
import com.altezo.android.viewmodel.SelectStationViewModel
import com.altezo.android.viewmodel.SharedViewModel
import java.util.HashMap

/**
 * Item content for the station lists and for the reorderable traffic list.
 */
class StationListItemContent2 {
    private val kind: Int
    private val listState: MutableState<*>
    /**
     * A NavController for the station list, or the traffic list's editing flag as a
     * MutableState<Boolean>.
     */
    private val navOrState: Any?
    private val index: Int
    /**
     * A SelectStationViewModel or a HashMap of saved entries; likewise trafficViewModel holds a
     * FocusManager or a MyDataTrafficViewModel, and sharedViewModel holds a Cancellable or a
     * SharedViewModel.
     */
    private val hisMap: Any?
    private val trafficViewModel: Any?

    private val sharedViewModel: Any?

    private constructor(
        kind: Int, listState: MutableState<*>, navOrState: Any?,
        index: Int, hisMap: Any?, trafficViewModel: Any?,
        sharedViewModel: Any?,
    ) {
        this.kind = kind; this.listState = listState; this.navOrState = navOrState
        this.index = index; this.hisMap = hisMap; this.trafficViewModel = trafficViewModel; this.sharedViewModel = sharedViewModel
    }

    /**
     * navController, viewModel, focusManager and scope are stored in navOrState, hisMap,
     * trafficViewModel and sharedViewModel respectively.
     */
    constructor(
        listState: MutableState<*>,
        navController: NavController,
        index: Int,
        viewModel: SelectStationViewModel,
        focusManager: FocusManager,
        scope: Cancellable,
        kind: Int,
    ) : this(kind, listState, navController, index, viewModel, focusManager, scope)

    /**
     * kind is fixed at 2 and editingState is stored in navOrState.
     */
    constructor(
        index: Int, listState: MutableState<*>, editingState: MutableState<*>,
        hisMap: HashMap<*, *>, trafficViewModel: MyDataTrafficViewModel, sharedViewModel: SharedViewModel,
    ) : this(2, listState, editingState, index, hisMap, trafficViewModel, sharedViewModel)

    @Composable
    fun LazyItemScope.Content(position: Int) {
        // Both branches read the same station; kind 0 yields action 0 (spot history in
        // StationSelectAction), and any other kind yields action 3 (station history).
        if( kind == 0)  {
            @Suppress("UNCHECKED_CAST")
            val node = (listState.value as List<StationDTO>)[position]
            // count is the list length; position must be below it, or the lookup above throws
            // IndexOutOfBoundsException.
            val size = (listState.value as List<StationDTO>).size
            Content(
                position, node, listState, navOrState as NavController, index,
                hisMap as SelectStationViewModel, trafficViewModel as FocusManager, sharedViewModel as Cancellable,
                if (kind == 0) 0 else 3, size
            )
        }
        else {
            @Suppress("UNCHECKED_CAST")
            val node = (listState.value as List<StationDTO>)[position]
            val size = (listState.value as List<StationDTO>).size
            Content(
                position, node, listState, navOrState as NavController, index,
                hisMap as SelectStationViewModel, trafficViewModel as FocusManager, sharedViewModel as Cancellable,
                if (kind == 0) 0 else 3, size
            )
        }
    }

        @Composable
        fun Content(
            position: Int, item: StationDTO, listState: MutableState<*>,
            navController: NavController,
            index: Int, viewModel: SelectStationViewModel,
            focusManager: FocusManager, scope: Cancellable,
            action: Int,
            count: Int
        ) {
            // The handler is kept across recompositions until one of these keys changes; action is
            // not among them.
            val navOrState = remember(listState, position, navController, index, viewModel, focusManager, scope) {
                // index is passed as StationSelectAction's option, which becomes the payload of
                // the selected station.
                StationSelectAction(
                    listState,
                    position,
                    navController,
                    index,
                    viewModel,
                    focusManager,
                    scope,
                    action
                )
            }

            Box(
                modifier = Modifier.padding(
                    horizontal = MapConstants.spacing
                ), contentAlignment = Alignment.TopStart
            ) {
                // There is no delete handler and swipe is disabled, so the row only responds to
                // taps.
                TransitComposables.showStationPayloadItem(
                    item = item,
                    onClick = navOrState, onDelete = null, swipeEnabled = false, hideStationIcon = false, trailingContent = null, leadingContent = null,
                    index = position,
                    count = count, composer = currentComposer, changed = 0, defaults = 0,
                )
            }
        }


    @Composable
    fun ReorderableItemScope.Content(isDragging: Boolean) {
        @Suppress("UNCHECKED_CAST")
        Content(isDragging, index, listState, navOrState, hisMap, trafficViewModel, sharedViewModel)
    }

    @Composable
    fun ReorderableItemScope.Content(
        isDragging: Boolean,
        index: Int,
        listState: MutableState<*>,
        navOrState: Any?,
        hisMap: Any?,
        trafficViewModel: Any?,
        sharedViewModel: Any?
    ) {
        // For a three-entry list, index 2 gives isLast true, and indices 0 and 1 give false.
        val isLast = index == (listState.value as List<*>).size - 1
        val bgColor = ColorPalette.itemBackground
        // A single-entry list can always be reordered without reading the flag; otherwise it can
        // be reordered only while the editing flag is false. For example, four entries with the
        // flag true give false.
        val canReorder = (listState.value as List<*>).size == 1 || !(navOrState as MutableState<Boolean>).value
        ReorderableItemCard(
            index = index, isDragging = isDragging, isLast = isLast, bgColor = bgColor,
            canReorder = canReorder
        ) {
            // The !! throws NullPointerException if hisMap is null; the editing flag is passed on
            // as listState.
            MyDataTrafficItem(
                savedEntries = (hisMap as HashMap<*, *>?)!!,
                listState = navOrState as MutableState<*>,
                loadedData = trafficViewModel as MyDataTrafficViewModel,
                index = index,
                viewModel = sharedViewModel as SharedViewModel
            )
        }
    }
}

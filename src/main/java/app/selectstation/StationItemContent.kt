/*
 * Renders one station card for a lazy list row. It reads the station by index from shared
 * observable state and wraps the card in padding. It builds a remembered click action from the
 * constructor's navigation, focus and keyboard handles.
 */
package app.selectstation

import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.compose.theme.TransitComposables.showStationPayloadItem
import androidx.compose.runtime.currentComposer
import app.history.MapConstants
import com.altezo.android.model.StationDTO
import androidx.compose.ui.focus.FocusManager
import androidx.navigation.NavController

/**
 * Item content of the station list: shows the card of the station at the given index inside a
 * horizontally padded box. The card's click action is a [BookmarkClickAction], remembered per item.
 */
class StationItemContent(
    private val stationsState: MutableState<List<StationDTO>>,
    private val stationAction: NavController,
    private val selectedIndex: Int,
    private val callbackHolder: FocusManager,
    private val scope: SoftwareKeyboardController,
    private val variant: Int,
) {
    /**
     * Being an extension on LazyItemScope, this can only be called from inside a lazy list item
     * block.
     */
    @Composable
    fun LazyItemScope.Content(index: Int) {
        // Reading the state's value during composition makes this item recompose when the list is
        // replaced. The index must lie within that list, or the lookup throws.
        val station = stationsState.value[index]
        Box(
            modifier = Modifier.padding(horizontal = MapConstants.horizontalPadding),
            contentAlignment = Alignment.TopStart,
            propagateMinConstraints = false,
        ) {
            // The same action instance is kept across recompositions until one of these six keys
            // changes.
            val bookmarkAction = remember(
                stationsState,
                index,
                stationAction,
                selectedIndex,
                callbackHolder,
                scope,
            ) {
                // The action gets the state holder and index rather than the station value itself.
                BookmarkClickAction(
                    stationsState,
                    index,
                    stationAction,
                    selectedIndex,
                    callbackHolder,
                    scope,
                    variant,
                )
            }

            // The remaining card parameters keep their defaults.
            showStationPayloadItem(
                station,
                bookmarkAction,
                null,
                index,
                stationsState.value.size,
                false, false, null, null, currentComposer, 0, 0x1c0,
            )
        }
    }
}

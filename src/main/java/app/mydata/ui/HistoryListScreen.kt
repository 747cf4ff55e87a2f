/*
 * Fills the screen with a column holding one lazy list whose rows AdRequestBuilder builds from the
 * history and my-data lists. FileSaveCallback and AdRequestBuilder both get the mode value 1. The
 * list state is built around that handler. The list takes the column's remaining height and gets
 * the item gesture modifier only in edit mode.
 */
package app.mydata.ui

import U.*

import actions.AdResult
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.bumptech.glide.d_2
import effects.StateModifiers
import app.text.SearchUiHelpers
import app.compose.resources.UiComponents

object HistoryListScreen {
    @Composable
    fun Content(
        isEditMode: Boolean,
        isListMode: Boolean,
        isHistoryVisible: Boolean?,
        isMyDataVisible: Boolean?,
        histories: List<*>,
        myDataList: List<*>,
        callback: AdResult
    ) {
        val isSmallScreen = d_2.b0(LocalContext.current)
        // Keyed on callback, so the handler is rebuilt only when a different callback instance
        // arrives.
        val onMove = remember(callback) { FileSaveCallback(1, callback) }
        val listState = UiComponents.rememberListState(onMove)
        Column(modifier = Modifier.fillMaxSize()) {
            // The item gesture modifier is only attached while editing.
            val modifier = SearchUiHelpers.applyStateEffect(Modifier.weight(1f), listState)
                .then(if (isEditMode) StateModifiers.applyItemEffect(Modifier, listState) else Modifier)
            // The row builder is rebuilt when any of its nine inputs changes, such as a new list
            // or a flipped mode flag.
            val content = remember(
                isMyDataVisible, myDataList, isEditMode, isListMode, isSmallScreen, callback, isHistoryVisible, listState, histories
            ) {
                AdRequestBuilder(myDataList, isHistoryVisible, isEditMode, histories, isMyDataVisible, isListMode, isSmallScreen, callback, listState, 1)
            }
            // The bottom padding is 120 dp against 12 dp on the other sides, leaving extra room
            // below the last row.
            LazyColumn(
                modifier = modifier,
                state = listState.lazyListState,
                contentPadding = PaddingValues(12.dp, 12.dp, 12.dp, 120.dp),
                content = content
            )
        }
    }
}

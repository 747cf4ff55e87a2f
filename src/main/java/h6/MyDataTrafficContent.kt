package h6

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import lowered.call
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.navigation.NavController
import app.airport.select.AirportListItemsBuilder
import app.compose.color.ColorPalette
import app.mydata2.MyDataContentSlot
import app.mydata2.MyDataRemoveAction
import app.mydata2.MyDataSection
import app.mydata2.MyDataStateAction
import app.mydata2.SelectTrafficAction
import app.compose.modifier.clickableItem
import com.altezo.android.viewmodel.MyDataTrafficViewModel
import com.altezo.android.viewmodel.SharedViewModel

/**
 * The content of my data's saved traffic lines (MyData_Traffic_Screen), as ScreenContent 2 lays it
 * in its ConstraintLayout, from the pieces that it names (app.mydata2 and
 * AirportListItemsBuilder 1). The bookmarked lines' header with their count (MyDataSection 0), their reorderable rows
 * (AirportListItemsBuilder 1: a row opens the line's traffic, in edit mode it removes the line) and their fold row
 * (MyDataSection 1), the searched lines' header (MyDataSection 2), rows (a tap opens the line's traffic, SelectTrafficAction;
 * in edit mode a row's 削除 removes it, MyDataRemoveAction 1) and fold row (MyDataSection 3); with no line the empty message
 * (MyDataContentSlot); in edit mode the save button (MyDataStateAction 2). The states: [bookmarks], [history], [editMode],
 * [bookmarkExpanded], [historyExpanded], [maxSaveDialog] (the popup the screen shows), as the screen hands them.
 */
class MyDataTrafficContent(
    private val contentTracker: MutableState<*>,
    private val constraints: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val reorderState: L9.o_2,
    private val bookmarks: MutableState<*>,
    private val viewModel: MyDataTrafficViewModel,
    private val history: MutableState<*>,
    private val navController: NavController,
    private val editMode: MutableState<*>,
    private val sharedViewModel: SharedViewModel,
    private val bookmarkExpanded: MutableState<*>,
    private val historyExpanded: MutableState<*>,
    private val maxSaveDialog: MutableState<*>,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) = composer.call(changed) { content() }

    @Composable
    @Suppress("UNCHECKED_CAST")
    private fun content() {
        contentTracker.value
        val previousHash = constraints.helpersHashCode
        constraints.reset()
        with(constraints) {
            val list = createRef()
            val editing = editMode.value as Boolean
            Column(
                Modifier.fillMaxSize().constrainAs(list) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                },
            ) {
                val lines = bookmarks.value as List<HashMap<String, String>>
                val searched = history.value as List<HashMap<String, String>>
                LazyColumn(
                    C9.m_2.i0(Modifier.weight(1f).fillMaxWidth(), reorderState), state = reorderState.o,
                    contentPadding = PaddingValues(12.dp),
                ) {
                    if (lines.isEmpty() && searched.isEmpty()) item(content = MyDataContentSlot.emptyInstance)
                    else {
                        item(content = MyDataSection(editMode, bookmarks, viewModel, 0).content)
                        // folded (false) lists show their first five lines
                        val shownLines = if (bookmarkExpanded.value == false) lines.take(5) else lines
                        items(shownLines.size, { "book_mark_data_" + lines[it] }) { index ->
                                AirportListItemsBuilder(bookmarks, reorderState, editMode, viewModel, sharedViewModel)
                                    .invoke(this, index, currentComposer, 0)
                        }
                        item(content = MyDataSection(bookmarkExpanded, editMode, viewModel, 1).content)
                        item(content = MyDataSection(editMode, history, viewModel, 2).content)
                        itemsIndexed(if (historyExpanded.value == false) searched.take(5) else searched) { index, line ->
                            searchedLine(index, line, editing)
                        }
                        item(content = MyDataSection(historyExpanded, editMode, viewModel, 3).content)
                    }
                }
                if (editing) {
                    Button(
                        onClick = { MyDataStateAction(viewModel, 2).invoke() },
                        modifier = Modifier.fillMaxWidth().padding(12.dp),
                        shape = RoundedCornerShape(12.dp),
                        colors = ButtonDefaults.buttonColors(backgroundColor = ColorPalette.Accent),
                        content = MyDataContentSlot.saveButtonInstance,
                    )
                }
            }
        }
        if (constraints.helpersHashCode != previousHash) SideEffect(onHelpersChanged)
    }

    /** A searched line: a tap opens its traffic; in edit mode its 削除 removes it from the history. */
    @Composable
    private fun searchedLine(index: Int, line: HashMap<String, String>, editing: Boolean) {
        androidx.compose.foundation.layout.Row(
            Modifier.fillMaxWidth().background(Color.White)
                .clickableItem { if (!editing) SelectTrafficAction(sharedViewModel, line, 1)() }
                .padding(horizontal = 16.dp, vertical = 12.dp),
        ) {
            Text(line["lineName"].orEmpty(), Modifier.weight(1f), color = ColorPalette.primaryText, fontSize = 15.sp)
            if (editing) {
                Text(
                    androidx.compose.ui.res.stringResource(com.altezo.android.R.string.delete), color = ColorPalette.alert,
                    modifier = Modifier.clickableItem { MyDataRemoveAction(viewModel, index, 1).invoke() },
                )
            }
        }
    }
}

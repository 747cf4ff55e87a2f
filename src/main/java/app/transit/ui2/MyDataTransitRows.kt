package app.transit.ui2

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.compose.color.ColorPalette
import com.altezo.android.R
import com.altezo.android.model.EKTransitBookMarkModel
import com.altezo.android.model.route.EKRouteBookMarkModel
import com.altezo.android.viewmodel.MyDataTransitViewModel
import com.altezo.android.viewmodel.SharedViewModel
import kotlin.jvm.internal.Ref
import lowered.call

// The rows of MyData's saved lists that the list bodies (timetable.ui.LazyListContentBuilder variant 1
// for the routes, DataTransitLazyContent for the searches) and their row lambdas (ReorderableBookMarkItem,
// BookMarkRouteItem, entries.BookMarkItemEntry) call, in the form of those callers.

/** A saved item's row: its texts, then in edit mode a delete button, else (history) a button that bookmarks it. */
@Composable
internal fun SavedItemRow(
    title: String, lines: List<String>, isEditMode: Boolean, onClick: () -> Any?, onDelete: () -> Any?,
    onSave: (() -> Any?)?, modifier: Modifier = Modifier,
) {
    SavedItemRowWith(isEditMode, onClick, onDelete, onSave, modifier) {
        Text(title, fontWeight = FontWeight.Bold)
        lines.filter { it.isNotEmpty() }.forEach { Text(it, color = ColorPalette.TextSecondary) }
    }
}

/** [SavedItemRow] with its texts given as [texts]. */
@Composable
internal fun SavedItemRowWith(
    isEditMode: Boolean, onClick: () -> Any?, onDelete: () -> Any?, onSave: (() -> Any?)?, modifier: Modifier = Modifier,
    texts: @Composable () -> Unit,
) {
    Row(modifier.fillMaxWidth().clickable { onClick() }.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) { texts() }
        if (isEditMode) {
            TextButton({ onDelete() }) { Text(stringResource(R.string.delete)) }
        } else if (onSave != null) {
            TextButton({ onSave() }) { Text(stringResource(R.string.label_action_save_bookmark)) }
        }
    }
}

/** A saved route's texts in a row's content slot (kind 1: the routes list): its name and its stations. */
class RouteItemContent(private val model: EKRouteBookMarkModel, private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = composer.call(changed) {
        Column {
            Text(model.editName, fontWeight = FontWeight.Bold)
            Text(model.getRoute(), color = ColorPalette.TextSecondary)
        }
    }
}

/**
 * The content of a bookmarked route's card (ReorderableBookMarkItem): a tap searches the route again
 * (RouteBookMarkClickAction), in edit mode its delete button removes the bookmark at [position].
 */
class Callback(
    private val model: EKRouteBookMarkModel, private val isEditMode: Boolean, private val sharedViewModel: SharedViewModel?,
    private val viewModel: MyDataTransitViewModel, private val position: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = composer.call(changed) {
        SavedItemRow(
            model.editName, listOf(model.getRoute(), model.getTransferStation(stringResource(R.string.label_transfer_route_value))),
            isEditMode, RouteBookMarkClickAction(isEditMode, model, sharedViewModel, 0), MyDataDeleteAction(viewModel, position, 0), null,
        )
    }
}

/**
 * A searched-before search's row (DataTransitLazyContent's history): a tap searches it again (BookMarkClickAction), in
 * edit mode it is deleted, else a search not yet bookmarked can be (ViewActionLambda; a full list raises [maxSizeError]).
 * A divider parts it from the next row, up to the last shown ([count]).
 */
class HistoryItemContent(
    private val items: MutableState<*>, private val count: Ref.IntRef, private val context: Context?, private val isEditing: Boolean,
    private val viewModel: MyDataTransitViewModel, private val sharedViewModel: SharedViewModel?, private val maxSizeError: MutableState<*>,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) = composer.call(0) {
        val item = (items.value as List<*>)[index] as EKTransitBookMarkModel
        Column(Modifier.background(ColorPalette.White)) {
            SavedItemRow(
                item.editName, listOf(item.getSearchDateString(context!!)), isEditing,
                BookMarkClickAction(isEditing, item, viewModel, sharedViewModel, 0), MyDataDeleteAction(viewModel, index, 3),
                if (viewModel.isBookMarkTransit(item)) null else ViewActionLambda(viewModel, item, maxSizeError as MutableState<Boolean>),
            )
            if (index < count.element - 1) Divider(Modifier.padding(horizontal = 12.dp), color = ColorPalette.divider)
        }
    }
}

/** The saved lists' fixed items: the empty bookmark note and the footer (room below the last row). */
object MyDataTransitSingletons {
    @JvmField
    val emptyBookmarkContent = composableLambdaInstance(-1911106014, true, object : Function3<LazyItemScope, Composer, Int, Unit> {
        override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = composer.call(changed) {
            Text(
                stringResource(R.string.no_bookmark_data_des1) + stringResource(R.string.no_bookmark_data_des2),
                Modifier.fillMaxWidth().background(ColorPalette.White).padding(12.dp), color = ColorPalette.TextSecondary,
            )
        }
    })

    @JvmField
    val footerContent = composableLambdaInstance(-1350383871, true, object : Function3<LazyItemScope, Composer, Int, Unit> {
        override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = composer.call(changed) {
            Spacer(Modifier.height(12.dp))
        }
    })

    /** The same items under the names LazyListContentBuilder reads them by. */
    @JvmField val emptyBookmark = emptyBookmarkContent
    @JvmField val listFooter = footerContent
}

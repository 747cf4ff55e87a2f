/*
 * Draws one bookmark save as a draggable card. It works out the card's position flags from the
 * shared list and hands the inner content to BookmarkItemContent. Kind decides whether save is
 * treated as an airplane save or a Torvofen save, and that choice goes on to BookmarkItemContent
 * as 0 or 1. The drag state comes from the reorderable scope each time the card composes.
 */
package app.mydata.ui

import U.*

import androidx.compose.runtime.Composable
import app.compose.color.ColorPalette
import app.text.ComposeUtils
import com.altezo.android.model.AirplaneTimetableDataSave
import com.altezo.android.model.TorvofenTimetableDataSave
import java.io.Serializable

class ReorderableItemContent(
    val index: Int,
    val items: List<*>,
    val editable: Boolean,
    val save: Serializable,
    val highlighted: Boolean,
    val callback: AdResult,
    val kind: Int
) : @Composable (ReorderableItemScope, Boolean) -> Unit {
    @Composable
    override fun invoke(
        reorderableItemScope: ReorderableItemScope,
        isDragging: Boolean
    ) {
        // Kind 0 casts save to AirplaneTimetableDataSave. Every other kind casts it to
        // TorvofenTimetableDataSave, so a mismatched save throws ClassCastException during
        // composition.
        when (kind) {
            0 -> {
                // With 3 items, only index 2 is last, and an empty list gives size minus 1 equal
                // to -1, so no index counts as last.
                val isLastItem = index == items.size - 1
                // This is true when the list has one element or editing is off, so 3 items with
                // editable false still give true.
                val singleItem = items.size == 1 || !editable
                val content: @Composable (() -> Unit) =
                    BookmarkItemContent(save as AirplaneTimetableDataSave, editable, highlighted, callback, 0)
                ComposeUtils.ReorderableItemCard(
                    itemIndex = index,
                    isDragging = isDragging,
                    isLasItem = isLastItem,
                    mainColor = ColorPalette.Main,
                    singleItem = singleItem,
                    content = content
                )
            }
            else -> {
                // The position flags match kind 0, and only the cast and the inner kind passed to
                // BookmarkItemContent differ.
                val isLastItem = index == items.size - 1
                val singleItem = items.size == 1 || !editable
                val content: @Composable (() -> Unit) =
                    BookmarkItemContent(save as TorvofenTimetableDataSave, editable, highlighted, callback, 1)
                ComposeUtils.ReorderableItemCard(
                    itemIndex = index,
                    isDragging = isDragging,
                    isLasItem = isLastItem,
                    mainColor = ColorPalette.Main,
                    singleItem = singleItem,
                    content = content
                )
            }
        }
    }
}

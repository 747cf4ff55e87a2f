package entries

import android.content.Context
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambda
import app.compose.color.ColorPalette
import app.text.ComposeUtils
import app.transit.ui2.BookMarkClickAction
import app.transit.ui2.MyDataDeleteAction
import app.transit.ui2.SavedItemRow
import com.altezo.android.model.EKTransitBookMarkModel
import com.altezo.android.viewmodel.MyDataTransitViewModel
import com.altezo.android.viewmodel.SharedViewModel
import lowered.call

/**
 * A bookmarked search's card in the reorderable list (the content that app.transit.ui2.BookMarkItemContent hands the
 * reorderable item): ReorderableItemCard (rounded first and last card,
 * the drag handle only while editing a list of more than one), holding the search's name and date; a tap searches it
 * again (BookMarkClickAction), in edit mode its delete button removes it.
 */
class BookMarkItemEntry(
    private val index: Int, private val items: MutableState<*>, private val isEditing: Boolean, private val model: EKTransitBookMarkModel,
    private val context: Context?, private val viewModel: MyDataTransitViewModel?, private val sharedViewModel: SharedViewModel?,
) : Function4<BoxScope, Boolean, Composer, Int, Unit> {
    override fun invoke(scope: BoxScope, isDragging: Boolean, composer: Composer, changed: Int) {
        val size = (items.value as List<*>).size
        val row = composableLambda(composer, 1085119043, true, object : Function2<Composer, Int, Unit> {
            override fun invoke(composer: Composer, changed: Int) = composer.call(changed) {
                SavedItemRow(
                    model.editName, listOf(model.getSearchDateString(context!!)), isEditing,
                    BookMarkClickAction(isEditing, model, viewModel!!, sharedViewModel, 0), MyDataDeleteAction(viewModel!!, index, 2), null,
                )
            }
        })
        ComposeUtils.ReorderableItemCard(index, isDragging, index == size - 1, ColorPalette.divider.value.toLong(), size == 1 || !isEditing, row, composer, 0)
    }
}

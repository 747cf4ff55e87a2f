/*
 * Draws one row of the reorderable bookmark list. It is called with the item scope, the row index,
 * the composer and a set of change flags. It looks up the bookmark at that index in the shared
 * list state and builds a key for it. It then passes a BookMarkItemEntry content lambda, the key
 * and the reorder state to C9.d_2.i. The row is skipped when the flags show nothing changed and
 * the composer allows skipping.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.transit.ui2


import U.*
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import android.content.Context
import com.altezo.android.model.EKTransitBookMarkModel
import com.altezo.android.viewmodel.MyDataTransitViewModel
import com.altezo.android.viewmodel.SharedViewModel
import entries.BookMarkItemEntry

class BookMarkItemContent(
    @JvmField val dataTransitBookmark: MutableState<*>,
    @JvmField val state: L9.o_2,
    @JvmField val isEditing: Boolean,
    @JvmField val context: Context?,
    @JvmField val viewModel: MyDataTransitViewModel?,
    @JvmField val sharedViewModel: SharedViewModel?
) : Function4<Any?, Any?, Any?, Any?, Any?> {

    override fun invoke(o1: Any?, o2: Any?, o3: Any?, o4: Any?): Any? {
        val lazyItemScope = o1 as androidx.compose.foundation.lazy.a_2
        val index = (o2 as Number).toInt()
        val composer = o3 as Composer
        val changed = (o4 as Number).toInt()
        var dirty: Int
        // Each argument has its own bit slot in changed: bits 1-2 for the scope and bits 4-5 for
        // the index. A zero slot means the caller did not know whether that argument changed, so
        // the composer is asked and the slot is set to 4 or 32 if it changed, or 2 or 16 if it did
        // not.
        if ((changed and 6) == 0) {
            dirty = (if (composer.g(lazyItemScope)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or if (composer.e(index)) 32 else 16
        }
        // The 0x93 mask keeps bits 0, 1, 4 and 7. The masked value is 146 (2 + 16 + 128) only when
        // the scope and index are both marked unchanged, bit 7 is set as it was passed in, and bit
        // 0 is clear. Only then may the row be skipped.
        if ((dirty and 0x93) == 146 && composer.E()) {
            composer.R()
        } else {
            // This assumes the state holds a list of EKTransitBookMarkModel and that index is
            // within it; an index past the end throws.
            val model = (dataTransitBookmark.value as List<*>)[index] as EKTransitBookMarkModel
            // Stable key so the reorderable list can track the item while it is dragged
            val key = "book_mark_data_" + model.getUniqueId() + "_" + model.searchDate
            val content = androidx.compose.runtime.internal.composableLambda(composer, -1420080341, true,
                BookMarkItemEntry(index, dataTransitBookmark, isEditing, model, context, viewModel, sharedViewModel))
            // Only the scope's change bits (dirty and 0xe) are passed on, combined with the
            // constant 0x180000.
            C9.d_2.i(lazyItemScope, state, key, null, null, false, content, composer, (dirty and 0xe) or 0x180000, 28)
        }
        return Unit
    }
}

/*
 * Renders the bookmark at a given index as a reorderable list item. The list comes from
 * itemsState, and the item key comes from the bookmark's uniqueId. The content is a remembered
 * ReorderableBookMarkItem, which receives the remaining fields unchanged. Scope, reorderState, the
 * key and that content go to LazyReorderableItem.
 */
package app.transit.ui2

import C9.d_2.i as LazyReorderableItem
import com.altezo.android.model.route.EKRouteBookMarkModel
import com.altezo.android.viewmodel.MyDataTransitViewModel
import com.altezo.android.viewmodel.SharedViewModel
import kotlin.jvm.functions.Function4
import app.ui2.ComposableLambdaFactory as ComposableLambdas
import runtime.changedInt
import L9.o_2 as HistoryListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

/**
 * routeBookMark の LazyReorderableItem render Lambda。
 */
class BookMarkListItemsRenderer(
    @JvmField val itemsState: MutableState<*>,
    @JvmField val reorderState: HistoryListState,
    @JvmField val isEditable: Boolean,
    @JvmField val sharedViewModel: SharedViewModel?,
    @JvmField val viewModel: MyDataTransitViewModel
)

    : Function4<androidx.compose.foundation.lazy.a_2, Int, Composer, Int, Unit> {

    override fun invoke(
        scope: androidx.compose.foundation.lazy.a_2,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        var flags: Int
        // Bits under mask 6 carry scope's change state; if the caller left them unset,
        // composer.changed(scope) supplies 4 when it changed or 2 when not.
        if ((changed and 6) == 0) {
            flags = (if (composer.changed(scope)) 4 else 2) or changed
        } else {
            flags = changed
        }
        // Index uses mask 0x30 in the same way: 32 means changed and 16 means unchanged.
        if ((changed and 0x30) == 0) {
            flags = flags or if (composer.changedInt(index)) 32 else 16
        }
        // A changed scope or index contributes 4 or 32 instead of 2 or 16, so the masked value
        // misses 146 and the item recomposes.
        if ((flags and 0x93) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // index must fall inside the current list and its element must be an
            // EKRouteBookMarkModel, or get or the cast throws.
            val bookMarkModel = (itemsState.value as List<*>).get(index) as EKRouteBookMarkModel
            // The key uses uniqueId only, not index, so it stays the same when the bookmark moves.
            val key = "book_mark_data_" + bookMarkModel.uniqueId
            val content = ComposableLambdas.rememberLambda(
                627244011,
                ReorderableBookMarkItem(index, itemsState, isEditable, bookMarkModel, sharedViewModel, viewModel),
                composer
            )
            HistoryListState.Companion
            LazyReorderableItem(
                scope,
                reorderState,
                key,
                null,
                null,
                false,
                content,
                composer,
                (flags and 0xe) or 0x180000,
                28
            )
        }
    }

}

// Forwarding object, not first-commit code: app.compose.reorder.ReorderableItems is the reorderable list's item helpers
// as the first commit's source-form item classes (app.mydata.BookmarkStationItems, ReorderableStationItem) call them:
// lazyReorderableItem is app.text.ComposeUtils.LazyReorderableItem (the item that follows a drag of the list's
// reorder state, stubs/L9; its content a lowered item body) and reorderableItemCard is ComposeUtils.ReorderableItemCard (the row's card with its
// move handle), as the saved routes call them (app.transit.ui2.BookMarkListItemsRenderer, ReorderableBookMarkItem).
// ReorderableItemCard.onClickModifier is the clickable modifier as app.selectstation.StationSectionContent calls it
// (app.text.ComposeUtils.clickable).
package app.compose.reorder

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.text.ComposeUtils
import androidx.compose.foundation.layout.BoxScope

object ReorderableItems {
    @Composable
    fun lazyReorderableItem(scope: LazyItemScope, state: L9.o_2, key: Any?, content: (BoxScope, Boolean, Composer, Int) -> Unit) =
        C9.d_2.i(scope, state, key, null, null, false, c0.n_2.c(-1404436045, content, currentComposer), currentComposer, 0x180000, 28)

    @Composable
    fun reorderableItemCard(
        index: Int, isDragging: Boolean, isLast: Boolean, dividerColor: Color, hideHandle: Boolean, content: @Composable () -> Unit,
    ) = ComposeUtils.ReorderableItemCard(
        index, isDragging, isLast, dividerColor.value.toLong(), hideHandle, c0.n_2.c(1121622153, content, currentComposer), currentComposer, 0,
    )
}

object ReorderableItemCard {
    fun onClickModifier(defaults: Int, modifier: Modifier, onClick: () -> Unit, enabled: Boolean): Modifier =
        ComposeUtils.clickable(defaults, modifier, onClick, enabled)
}

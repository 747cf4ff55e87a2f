/*
 * Renders one bookmark's card inside a reorderable list. It computes from the current list size
 * whether the item is last and whether dragging should be off. It then passes those values, the
 * drag state and the item background color to ReorderableItemCard. The card's content is a
 * remembered Callback carrying the bookmark, both view models and the position.
 */
package app.transit.ui2

import app.compose.color.ColorPalette
import app.text.ComposeUtils.Companion.ReorderableItemCard
import com.altezo.android.model.route.EKRouteBookMarkModel
import com.altezo.android.viewmodel.MyDataTransitViewModel
import com.altezo.android.viewmodel.SharedViewModel
import kotlin.jvm.functions.Function4
import app.ui2.ComposableLambdaFactory as ComposableLambdas
import androidx.compose.foundation.layout.BoxScope as ReorderableItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

/**
 * 並べ替え可能なブックマーク項目の中身を描画する。
 * 項目が 1 件のみ、または並べ替え不可の場合はドラッグを無効として渡す。
 */
class ReorderableBookMarkItem(
    @JvmField val position: Int,
    @JvmField val itemsState: MutableState<*>,
    @JvmField val isReorderable: Boolean,
    @JvmField val bookMarkModel: EKRouteBookMarkModel,
    @JvmField val sharedViewModel: SharedViewModel?,
    @JvmField val viewModel: MyDataTransitViewModel
)

    : Function4<ReorderableItemScope, Boolean, Composer, Int, Unit> {

    override fun invoke(
        scope: ReorderableItemScope,
        isDragging: Boolean,
        composer: Composer,
        changed: Int
    ) {
        var flags = changed
        // Only isDragging is tracked: 32 when it changed, 16 when not.
        if ((flags and 0x30) == 0) {
            flags = flags or if (composer.changed(isDragging)) 32 else 16
        }
        // A changed isDragging sets 32 instead of 16, so the masked value misses 144 and the card
        // redraws.
        if ((flags and 0x91) == 144 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // position is compared with size − 1. In a 4-item list, position 3 is last. An empty
            // list gives −1, which no valid position matches.
            val lastIndex = (itemsState.value as List<*>).size - 1
            val isLast = position == lastIndex
            val cardBackgroundColor = ColorPalette.itemBackground.value.toLong()
            val dragDisabled = (itemsState.value as List<*>).size == 1 || !isReorderable
            // (flags and 0x70) passes isDragging's change bits on to the card. The bits ORed in
            // are a fixed value.
            ReorderableItemCard(
                position,
                isDragging,
                isLast,
                cardBackgroundColor,
                dragDisabled,
                ComposableLambdas.rememberLambda(
                    1460762951,
                    Callback(bookMarkModel, isReorderable, sharedViewModel, viewModel, position),
                    composer
                ),
                composer,
                (flags and 0x70) or 0x30c00
            )
        }
    }

}

/*
 * Builds one row of a reorderable station list as a composable lambda object. It first works out
 * from the change mask whether the row can be skipped. Otherwise it wraps an AdViewRenderer for
 * the element in a keyed composable lambda and hands that, with the row's position facts, to
 * ReorderableItemCard.showReorderableCard. kind 0 selects the first key and renderer variant 0,
 * and any other kind selects the second key and variant 1.
 */
package app.mydata.ui

import U.*

import androidx.compose.runtime.Composer
import com.altezo.android.model.StationDTO
import app.ui2.AdResult
import app.compose.color.ColorPalette
import app.compose.reorder.ReorderableItemCard
import androidx.compose.foundation.layout.BoxScope

/**
 * Content of a reorderable station row. [kind] selects the key of the inner
 * composable lambda and the variant of [AdViewRenderer] it wraps.
 */
class ReorderableStationItem(
    val index: Int,
    val items: List<StationDTO>,
    val dragEnabled: Boolean,
    val element: StationDTO,
    val highlighted: Boolean,
    val callback: AdResult,
    val kind: Int
) : (BoxScope, Boolean, Composer, Int) -> Unit {
    override fun invoke(reorderableScope: BoxScope, isSelected: Boolean, composer: Composer, changed: Int) {
        var dirty: Int = changed
        // Bits 16 and 32 of the mask carry isSelected's state. When neither is set, the composer's
        // answer for isSelected sets 32 if true and 16 if false.
        if ((dirty and 48) == 0) {
            val selectedChanged: Boolean = (composer as Composer).h(isSelected)
            dirty = dirty or (if (selectedChanged) 32 else 16)
        }

        // Skip when the inputs are unchanged and the composer allows skipping
        if ((dirty and 145) == 144 && (composer as Composer).E()) {
            (composer as Composer).R()
        } else {
            // Negative or large kind values all fall to the else branch.
            when (kind) {
                0 -> {
                    val content = c0.n_2.c(1888695113, AdViewRenderer(element, dragEnabled, highlighted, callback, 0), composer)
                    // The row counts as last when index equals items.size - 1, e.g. index 2 of 3
                    // items. The fifth argument is true for a single-item list or when dragEnabled
                    // is false. Only isSelected's bits (and 112) pass through, joined with the
                    // fixed bits 0x30c00.
                    ReorderableItemCard.showReorderableCard(index, isSelected, index == items.size - 1, ColorPalette.itemBackground, items.size == 1 || !dragEnabled, content, composer, (dirty and 112) or 0x30c00)
                }
                else -> {
                    val content = c0.n_2.c(-133233223, AdViewRenderer(element, dragEnabled, highlighted, callback, 1), composer)
                    ReorderableItemCard.showReorderableCard(index, isSelected, index == items.size - 1, ColorPalette.itemBackground, items.size == 1 || !dragEnabled, content, composer, (dirty and 112) or 0x30c00)
                }
            }
        }
    }

}

/*
 * Composable lambda that draws one labelled, clickable entry. It passes the same label, click
 * callback and highlighted flag to SwitchRow for kind 0, BookmarkButton for kind 1, or
 * CategoryChip for any other kind. The changed argument given to invoke is not used; changedFlags,
 * stored at construction with its lowest bit set, goes through U.e_2.P instead.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package unnamed


import U.*
import androidx.compose.runtime.Composer
import map.CategoryChipKt
import traffic.BookmarkButtonKt
import app.ui3.AppUiUtils

class SelectionSheetContent : Function2<Composer, Int, Unit> {
    @JvmField val kind: Int
    @JvmField val label: String
    @JvmField val onClick: () -> Unit
    @JvmField val highlighted: Boolean
    @JvmField val changedFlags: Int

    /**
     * This constructor fixes kind at 1, so its instances always draw a BookmarkButton.
     */
    constructor(label: String, onClick: () -> Unit, highlighted: Boolean, changedFlags: Int) {
        kind = 1
        this.label = label
        this.onClick = onClick
        this.highlighted = highlighted
        this.changedFlags = changedFlags
    }

    /**
     * The parameter order differs from the first constructor, with highlighted before onClick and
     * kind passed explicitly.
     */
    constructor(label: String, highlighted: Boolean, onClick: () -> Unit, changedFlags: Int, kind: Int) {
        this.kind = kind
        this.label = label
        this.highlighted = highlighted
        this.onClick = onClick
        this.changedFlags = changedFlags
    }

    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> AppUiUtils.SwitchRow(U.e_2.P(changedFlags or 1), composer, label, onClick, highlighted)
            1 -> BookmarkButtonKt.BookmarkButton(U.e_2.P(changedFlags or 1), composer, label, onClick, highlighted)
            else -> CategoryChipKt.CategoryChip(U.e_2.P(changedFlags or 1), composer, label, onClick, highlighted)
        }
    }
}

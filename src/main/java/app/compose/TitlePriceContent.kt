/*
 * Restart lambda that redraws one of three text sections with the stored Modifier and text. invoke
 * ignores its changed argument and reuses the stored flags with bit 0 set.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compose

import U.*

import androidx.compose.runtime.updateChangedFlags
import androidx.compose.runtime.Composer
import app.ui2.ComposeSections
import androidx.compose.ui.Modifier

/** Restart body for the title text and the two price sections. */
class TitlePriceContent(
    private val changedFlags: Int,
    private val text: String,
    private val itemData: Modifier,
    private val branch: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * This constructor always picks branch 0, the title; branches 1 and 2 are reachable only
     * through the primary constructor.
     */
    constructor(
        itemData: Modifier,
        text: String,
        changedFlags: Int,
    ) : this(
        changedFlags = changedFlags,
        text = text,
        itemData = itemData,
        branch = 0,
    )

    override fun invoke(composer: Composer, changed: Int) {
        // The lowest bit forces the recomposition of the call.
        when (branch) {
            0 -> TitleText(e_2.P(changedFlags or 1), composer, itemData, text)
            // Every branch value other than 0 and 1 draws the price detail.
            1 -> ComposeSections.drawPriceSection(e_2.P(changedFlags or 1), composer, itemData, text)
            else -> ComposeSections.drawPriceDetail(e_2.P(changedFlags or 1), composer, itemData, text)
        }
    }
}

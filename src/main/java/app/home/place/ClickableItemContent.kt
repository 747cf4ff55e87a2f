/*
 * Holds every argument of one ClickableItem call, so that invoking it as a composable lambda
 * repeats the call with the same values.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.home.place

import U.*

import androidx.compose.runtime.updateChangedFlags
import androidx.compose.runtime.Composer
import app.compose.theme.ClickableItem

// Draws the item again when its composition restarts.
class ClickableItemContent(
    private val leadingIconResId: Int,
    private val name: String,
    private val supportingText: String,
    private val destinationRoute: Boolean,
    private val isCurrentRoute: Boolean,
    private val onClick: () -> Unit,
    private val changed: Int,
    private val defaults: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * The flags passed in are ignored. The stored changed value gets its lowest bit set (4 becomes
     * 5) and goes through e_2.P, while defaults passes through unchanged.
     */
    override fun invoke(composer: Composer, unusedFlags: Int) {
        ClickableItem(
            leadingIconResId, name, supportingText,
            destinationRoute, isCurrentRoute,
            onClick, composer, e_2.P(changed or 1), defaults
        )
    }
}

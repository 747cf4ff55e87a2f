/*
 * Composable body that passes the stored label, colors and click handler to
 * ComposeScreens.labelChip, along with the Composer it is invoked with. The file-level suppression
 * makes the runtime's internal updateChangedFlags reachable; it is applied to the stored flags
 * with bit 0x1 set.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.home.place

import U.*

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.compose.theme.ComposeScreens

internal class PlaceButtonContent(
    private val label: String,
    private val textColor: Long,
    private val backgroundColor: Long,
    private val onClick: () -> Unit,
    private val changedFlags: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(p1: Composer?, p2: Int) {
        ComposeScreens.labelChip(
            label = label,
            textColor = textColor,
            backgroundColor = backgroundColor,
            onClick = onClick,
            composer = p1,
            changed = updateChangedFlags(changedFlags or 0x1)
        )
    }
}

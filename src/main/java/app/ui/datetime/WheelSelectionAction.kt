/*
 * Composable lambda object that holds a modifier and picker settings and passes them unchanged to
 * ListPicker when invoked. The composer field is the modifier and duration is the entry list.
 */
package app.ui.datetime

import U.*

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class WheelSelectionAction(
    @JvmField val composer: Modifier,
    @JvmField val timeMillis: Long,
    @JvmField val formatHighlight: Boolean,
    @JvmField val position: Int?,
    @JvmField val duration: ArrayList<Any?>,
    @JvmField val unitCount: Int,
    @JvmField val onFocusItem: (Int) -> Unit,
    @JvmField val enabled: Boolean,
    @JvmField val selected: Boolean,
) {
    @Composable
    operator fun invoke() {
        ListPicker(
            modifier = this.composer,
            timeMillis = this.timeMillis,
            formatHighlight = this.formatHighlight,
            position = this.position,
            entries = this.duration,
            unitCount = this.unitCount,
            onFocusItem = this.onFocusItem,
            enabled = this.enabled,
            selected = this.selected,
        )
    }
}

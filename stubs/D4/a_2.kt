// Forwarding object, not first-commit code: D4.a_2 is the outline class that lowered screens call for font weights,
// a notice line and the reorderable list's state; its members forward to the app's helpers as set in
// docs/shortened-names.tsv (Z / Y = primaryWeight / secondaryWeight, t = a notice line under a list).
package D4

import androidx.compose.runtime.Composer
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.remember
import lowered.callValue
import androidx.compose.ui.text.font.FontWeight
import app.ui.UiHelpers
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import lowered.call

object a_2 {
    /**
     * t: a notice line under a list: [text] in small secondary type with [padding] dp above and below, in [modifier]
     * (default bit 0: none); [lines], whose default (bit 3) the saved last-train alarms take, is not read.
     */
    @JvmStatic fun t(modifier: androidx.compose.ui.Modifier?, text: String, padding: Int, lines: Int, composer: Composer, changed: Int, default: Int) =
        composer.call(0) {
            androidx.compose.material3.Text(
                text, (modifier ?: androidx.compose.ui.Modifier).padding(vertical = padding.dp, horizontal = 12.dp),
                color = app.compose.color.ColorPalette.secondaryText, fontSize = 12.sp,
            )
        }

    @JvmStatic fun Z(): FontWeight = UiHelpers.primaryWeight()
    @JvmStatic fun Y(): FontWeight = UiHelpers.secondaryWeight()

    /** h0: the drag-to-reorder list's state (stubs/L9), remembered with its own list state; [onMove] gets each move. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun h0(onMove: Function2<*, *, *>, composer: Composer): L9.o_2 = composer.callValue(0) {
        val listState = rememberLazyListState()
        remember(listState) { L9.o_2(listState) }
    }.also { it.onMove = onMove as (L9.g_2, L9.g_2) -> Unit }
}

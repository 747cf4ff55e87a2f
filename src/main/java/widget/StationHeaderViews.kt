package widget

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.compose.color.ColorPalette
import lowered.call

/** A commuter pass's stations as a header (TimetableComposable's last kind). */
object StationHeaderViews {
    /** [first] ⇔ [last], with the station it passes through ([child]) when there is one; default bit 0: no modifier. */
    @JvmStatic
    fun StationHeader(modifier: Modifier?, first: String, last: String, child: String, composer: Composer, changed: Int, default: Int) =
        composer.call(0) {
            val via = if (child.isEmpty()) "" else " ($child)"
            Text(
                "$first ⇔ $last$via", (if (default and 1 != 0 || modifier == null) Modifier else modifier).fillMaxWidth().padding(12.dp),
                fontWeight = FontWeight.Bold, color = ColorPalette.textColor,
            )
        }
}

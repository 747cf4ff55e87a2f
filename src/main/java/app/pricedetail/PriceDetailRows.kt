// The rows of the fare details that app.pricedetail.ColumnLinesContent restarts (kind 0 LineList, 1 CellList, else
// LineGrid), in the lowered form their restart lambda calls them by, as that lambda,
// its caller app.passenger.PassengerRowContainer and PriceDetailViewModel's fare groups use them.
package app.pricedetail

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.color.ColorPalette
import com.altezo.android.model.Line
import lowered.call

object PriceDetailRows {
    /** A fare section's lines (trains sharing one fare): each line's name and the stations it runs between. */
    @JvmStatic
    fun LineList(changed: Int, composer: Composer, lines: List<*>, isFirst: Boolean, isLast: Boolean) =
        restart(composer, 0x5f1a01, changed, ColumnLinesContent(isFirst, lines, isLast, changed, 0)) { Lines(lines, null) }

    /** A group of charged lines (limited express seats): each line with its chosen charge. */
    @JvmStatic
    fun CellList(changed: Int, composer: Composer, lines: List<*>, isFirst: Boolean, isLast: Boolean) =
        restart(composer, 0x5f1a02, changed, ColumnLinesContent(isFirst, isLast, lines, changed)) {
            Lines(lines) { line -> line.chargeInfoList?.chargeInfo?.firstOrNull { it.a.d == "true" }?.let { "${it.chargeType} ${util.formatFare(it.charge)}円" } }
        }

    /** A flight or bus: its line with its own fare. */
    @JvmStatic
    fun LineGrid(changed: Int, composer: Composer, lines: List<*>, isFirst: Boolean, isLast: Boolean) =
        restart(composer, 0x5f1a03, changed, ColumnLinesContent(isFirst, lines, isLast, changed, 2)) {
            Lines(lines) { line -> line.basicFare?.t?.let { "${util.formatFare(it)}円" } }
        }

    /** Runs [body] in a restartable group of [key] whose recomposition is [restart] (the restart lambda). */
    private fun restart(composer: Composer, key: Int, changed: Int, restart: (Composer, Int) -> Unit, body: @Composable () -> Unit) {
        composer.startRestartGroup(key)
        composer.call(changed) { body() }
        composer.endRestartGroup()?.updateScope(restart)
    }

    @Composable
    private fun Lines(lines: List<*>, note: ((Line) -> String?)?) = Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp)) {
        for (line in lines.filterIsInstance<Line>()) {
            Row(Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
                Column(Modifier.weight(1f)) {
                    Text(line.lineName, style = TextStyle(color = ColorPalette.emphasisText, fontSize = 15.sp, fontWeight = FontWeight.Bold))
                    Text("${line.stationFrom.stationName ?: ""} → ${line.stationTo.stationName ?: ""}",
                        style = TextStyle(color = ColorPalette.noteText, fontSize = 13.sp))
                }
                note?.invoke(line)?.let { Text(it, style = TextStyle(color = ColorPalette.emphasisText, fontSize = 13.sp)) }
            }
        }
    }
}

package app.passenger

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.compose.color.ColorPalette
import app.pricedetail.PriceDetailRows
import app.ui2.ComposeSections
import com.altezo.android.model.Line
import lowered.call

/**
 * The fare details' sections (kind 4, an item of app.pricedetail.PassengerListBuilder): for each fare group of [data]
 * (PriceDetailViewModel.lineList: 3 a fare section of trains, 0 a flight, 1 a bus, -1 the charged lines), the stations
 * it runs between, its lines (PriceDetailRows) and its fare for the passenger chosen ([stateHolder]: adult) at IC fares
 * when [enabled] and the section has one. Its caller: app.pricedetail.PassengerListBuilder.
 */
class PassengerRowContainer(
    private val enabled: Boolean, private val data: List<*>, private val stateHolder: MutableState<Boolean>, private val kind: Int,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = composer.call(0) {
        Column {
            val groups = data as List<Pair<Int, List<Line>>>
            groups.forEachIndexed { index, (type, lines) ->
                val isFirst = index == 0
                val isLast = index == groups.lastIndex
                val section = "${lines.first().stationFrom.stationName ?: ""} → ${lines.last().stationTo.stationName ?: ""}"
                ComposeSections.drawPriceSection(0, androidx.compose.runtime.currentComposer, Modifier, section)
                when (type) {
                    3 -> PriceDetailRows.LineList(0, androidx.compose.runtime.currentComposer, lines, isFirst, isLast)
                    -1 -> PriceDetailRows.CellList(0, androidx.compose.runtime.currentComposer, lines, isFirst, isLast)
                    else -> PriceDetailRows.LineGrid(0, androidx.compose.runtime.currentComposer, lines, isFirst, isLast)
                }
                if (type != -1) fareOf(lines.first())?.let { fare ->
                    ComposeSections.drawPriceDetail(0, androidx.compose.runtime.currentComposer, Modifier, "${util.formatFare(fare)}円")
                }
                HorizontalDivider(color = ColorPalette.divider)
            }
        }
    }

    /** The section's fare for the chosen passenger: its IC fare when IC fares are shown and it has one, else its ticket fare. */
    private fun fareOf(line: Line): String? = if (stateHolder.value) {
        (if (enabled) line.basicFareIc?.t else null) ?: line.basicFare?.t
    } else {
        (if (enabled) line.basicFareChildIc?.t else null) ?: line.basicFareChild?.t
    }
}

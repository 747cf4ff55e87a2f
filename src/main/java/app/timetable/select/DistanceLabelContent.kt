/*
 * Draws one of several small pieces of station-list UI, chosen by a kind fixed at construction,
 * from an integer index and a state whose type depends on that kind. Kinds 0, 2 and 3 print the
 * distance of one station, kind 1 may show a switch, and any other kind draws a padded image box
 * whose size comes from index.
 */
package app.timetable.select

import U.*

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.holiday.calendar.CalendarSwitch
import app.compose.color.ColorPalette
import app.compose.resources.UiComponents.getStringWithArgs
import lowered.call
import com.altezo.android.R
import com.altezo.android.model.EKStationDTO

// The type held in state depends on kind: a station list, a switch state or a density.
class DistanceLabelContent(
    private val state: Any,
    private val index: Int,
    private val kind: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * Builds the kind 1 variant; here index comes first, unlike the primary constructor.
     */
    constructor(index: Int, state: MutableState<Boolean>) : this(state as Any, index, 1)

    override fun invoke(composer: Composer, value: Int) = composer.call(value) {
        when (kind) {
            0 -> {
                // state must hold a list of EKStationDTO and index must lie within list.value, or
                // this read throws.
                val list = state as MutableState<List<EKStationDTO>>
                // The distance becomes text through toString and fills label_range_m, so a
                // distance of 350 is passed as "350".
                val text = getStringWithArgs(R.string.label_range_m, list.value[index].distance.toString())
                val packedSp = 15.sp
                val weight = FontWeight.Normal
                val color = ColorPalette.TextPrimary
                Text(text, style = TextStyle(color, packedSp, weight))
            }
            1 -> {
                val checked = state as MutableState<Boolean>
                // Only indexes 1 and 2 show the switch; any other index leaves this slot empty.
                if (index == 1 || index == 2) {
                    CalendarSwitch(checked)
                }
            }
            2 -> {
                val list = state as MutableState<List<EKStationDTO>>
                val text = getStringWithArgs(R.string.label_range_m, list.value[index].distance.toString())
                val packedSp = 15.sp
                // 22.5sp is 1.5 times the 15sp size; this line height is the only difference from
                // kind 0, and kind 3 repeats kind 2 exactly.
                val lineHeight = 22.5.sp
                val weight = FontWeight.Normal
                val color = ColorPalette.TextPrimary
                Text(text, style = TextStyle(color, packedSp, weight, lineHeight = lineHeight))
            }
            3 -> {
                val list = state as MutableState<List<EKStationDTO>>
                val text = getStringWithArgs(R.string.label_range_m, list.value[index].distance.toString())
                val packedSp = 15.sp
                val lineHeight = 22.5.sp
                val weight = FontWeight.Normal
                val color = ColorPalette.TextPrimary
                Text(text, style = TextStyle(color, packedSp, weight, lineHeight = lineHeight))
            }
            else -> {
                // index is read as pixels and turned into dp by the Density held in state, so
                // index 96 at density 2.0 gives a 48dp square; padding comes first in the chain,
                // so the 18dp lies outside that square.
                val m = Modifier
                    .padding(18.dp)
                    .size(with(state as Density) { index.toDp() })
                    .background(ColorPalette.Surface, RectangleShape)
                Box(
                    m,
                    Alignment.Center,
                    false,
                ) {
                    Image(painterResource(R.drawable.highwaybus), null)
                }
            }
        }
    }
}

package app.pricedetail

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import lowered.call

/**
 * Rows of the fare detail by passenger age. Its one caller so far:
 * app.compose.TwoStringComposable kind 7; its other members (PriceDetailLines, isAdult, AgeStateContent, showAgeState,
 * PriceRow) belong here too.
 */
object AgeStateHelper {
    /** Whether the adult fare is chosen: the flag that [state] holds. */
    @JvmStatic
    fun isAdult(state: androidx.compose.runtime.MutableState<Any?>): Boolean = state.value as Boolean

    /**
     * The body of a list section (app.transit.ui2.MyDataSectionRenderer's last case): each of [lines] as a row, unless
     * [hidden]; [flag] is the section's state ([kind] 0 only).
     */
    @JvmStatic
    fun render(kind: Int, composer: Composer, lines: List<*>, flag: Boolean, hidden: Boolean) = composer.call(0) {
        if (!hidden) lines.forEach { Text(it.toString(), Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) }
    }

    /** A station of the fare detail: its [name] and, at the row's end, its [fare]. */
    @JvmStatic
    fun AgeStateStationRow(name: String, fare: String, composer: Composer, changed: Int) = composer.call(changed) {
        Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
            Text(name, Modifier.weight(1f))
            Text(fare)
        }
    }
}

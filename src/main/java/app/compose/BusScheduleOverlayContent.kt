/*
 * Draws one of several small Compose pieces, chosen by a fixed index, all reading or writing one
 * shared MutableState. These are two identical information buttons that set it to true, a row of
 * alarm time labels, a map marker at a position or at a station's coordinates, and an icon that
 * flips a Boolean. A click writes the state, and that write recomposes whatever reads it. A second
 * invoke overload takes an explicit Composer and hands the composable invoke to composer.call with
 * its changed flags.
 */
package app.compose

import U.*

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.altezo.android.R
import com.altezo.android.model.BriraRelDTO
import com.altezo.android.model.StationDTO
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.MarkerComposable
import com.google.maps.android.compose.MarkerState
import app.map.PositionMarker
import app.compose.resources.UiComponents.formattedStringResource as getStringWithArgs
import androidx.compose.ui.res.stringResource
import app.station.StationMarker
import androidx.compose.foundation.clickable
import app.ui.debouncedClickable
import app.theme.AppTypography
import app.compose.color.ColorPalette
import lowered.call
import androidx.compose.ui.text.font.FontWeight

/** Composable content selected by [caseIndex]: info buttons, last-train alarm row, map markers and a visibility toggle icon. */
@Suppress("FunctionName")
internal class BusScheduleOverlayContent(
    private val caseIndex: Int,
    private val stateHolder: MutableState<Any?>,
) {
    /**
     * The type held in stateHolder depends on caseIndex: Boolean for 0, 1 and the default,
     * List<BriraRelDTO> for 2, LatLng? for 3, StationDTO? for 4. A mismatch throws
     * ClassCastException during composition.
     */
    @Composable
    operator fun invoke() {
        when (caseIndex) {
            // Cases 0 and 1 draw the same button; its click only ever writes true, and nothing
            // here sets the state back to false.
            0 -> Column(modifier = Modifier.clickable { stateHolder.value = true },
                  horizontalAlignment = Alignment.CenterHorizontally) {
                    // A null contentDescription leaves the icon undescribed for accessibility
                    // services, so the text label below carries its meaning.
                    Icon(painter = painterResource(id = R.drawable.ic_info), contentDescription = null, tint = ColorPalette.iconTint)
                    Text(text = stringResource(id = R.string.information), style = AppTypography.styles.informationLabel)
                }
            1 -> Column(modifier = Modifier.clickable { stateHolder.value = true },
                  horizontalAlignment = Alignment.CenterHorizontally) {
                    Icon(painter = painterResource(id = R.drawable.ic_info), contentDescription = null, tint = ColorPalette.iconTint)
                    Text(text = stringResource(id = R.string.information), style = AppTypography.styles.informationLabel)
                }
            2 -> {
                // The generic element type is not checked by this cast, so a list of another type
                // only fails with ClassCastException when alarm fields are read.
                val alarms = stateHolder.value as List<BriraRelDTO>
                Row(modifier = Modifier.padding(4.dp)) {
                    Image(painter = painterResource(id = R.drawable.ic_alarm), contentDescription = null)
                    // With an empty list only the alarm image is shown; each alarm adds a 12dp
                    // spacer before its label, so the first label is also set apart from the
                    // image.
                    alarms.forEach { alarm ->
                        Spacer(modifier = androidx.compose.foundation.layout.c_2.n(Modifier, 12.dp))
                        // Selected alarms are drawn bold in the icon tint, others in normal weight
                        // and the secondary text color, with alarm.time filled into the string
                        // resource.
                        Text(
                            text = getStringWithArgs(R.string.label_number_minutes_ago, arrayOf(alarm.time)),
                            color = if (alarm.isSelected) ColorPalette.iconTint else ColorPalette.secondaryText,
                            fontSize = 13.sp,
                            fontWeight = if (alarm.isSelected) FontWeight.Bold else FontWeight.Normal,
                            lineHeight = 19.5.sp,
                        )
                    }
                }
            }
            // A null position draws no marker; the MarkerState is built from the current value on
            // each composition, so a new value moves the marker.
            3 -> (stateHolder.value as LatLng?)?.let { pos -> MarkerComposable(state = MarkerState(position = pos), content = PositionMarker.content) }
            // Nothing is drawn when the station is null or when getLatLng gives null.
            4 -> (stateHolder.value as StationDTO?)?.getLatLng()?.let { pos -> MarkerComposable(state = MarkerState(position = pos), content = StationMarker.content) }
            else -> {
                val isVisible = stateHolder.value as Boolean
                // true picks the visibility-on drawable and false the visibility-off one.
                val icon = painterResource(
                    id = if (isVisible) R.drawable.ic_visibility_on else R.drawable.ic_visibility_off,
                )
                // The click reads stateHolder.value again instead of using isVisible, so it flips
                // the value current at click time: true becomes false, and false becomes true.
                Image(
                    painter = icon, contentDescription = null,
                    modifier = Modifier.debouncedClickable { stateHolder.value = (stateHolder.value as Boolean).not() },
                )
            }
        }
    }

    /** [invoke] as lowered callers make it (an explicit composer): HomePlaceContent's map content. */
    @JvmName("invokeLowered")
    fun invoke(composer: Composer, changed: Int) = composer.call(changed) { invoke() }
}

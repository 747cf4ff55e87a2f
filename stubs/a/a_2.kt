// Bridge, not first-commit code: a.a_2 is the app's text button as lowered screens call it (default masks honoured
// where they matter): f = the filled button (text colour on a background colour, an optional border colour,
// Color.Unspecified = none), g = the outlined button (border and text in their own colours on a clear surface;
// its third argument, the accent colour, is not drawn). Both hand on to ComposeSections.TextButton. n = a list's
// empty-result message (app.compose.common.EmptyMessage) and m = the empty-history block of a title and a hint by
// their string ids (glide d_2.l), each in its modifier (default bit 0: none). a = a saved last-train alarm's row.
package a

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.ui2.ComposeSections
import lowered.call
import lowered.isDefault

object a_2 {
    @JvmStatic
    fun f(
        modifier: Modifier?, icon: Any?, text: String, textColor: Color, borderColor: Long, backgroundColor: Color,
        textStyle: TextStyle, enabled: Boolean, iconTint: Any?, loading: Boolean, onClick: () -> Unit, content: Any?,
        composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = composer.call(0) {
        val border = Color(borderColor.toULong())
        ComposeSections.TextButton(
            modifier ?: Modifier, text, backgroundColor, if (border == Color.Unspecified) backgroundColor else border,
            textColor, textStyle.fontSize, default.isDefault(7) || enabled, onClick,
        )
    }

    @JvmStatic
    fun g(
        modifier: Modifier?, icon: Any?, text: String, accentColor: Color, borderWidth: Float, borderColor: Color,
        textColor: Color, textStyle: TextStyle, loading: Boolean, onClick: () -> Unit, content: Any?,
        composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = composer.call(0) {
        ComposeSections.TextButton(modifier ?: Modifier, text, Color.Transparent, borderColor, textColor, textStyle.fontSize, true, onClick)
    }

    /**
     * a: a saved last-train alarm's row in the list of three (app/alarm/AlarmListContent): its number ([index] + 1), its
     * route (departure to arrival) and date, in a bordered card; a tap runs [onClick] (its detail).
     */
    @JvmStatic
    fun a(index: Int, alarm: com.altezo.android.model.TabTimeAlarmDTO, onClick: () -> Unit, composer: Composer, changed: Int) =
        composer.call(0) { alarmSlot(index + 1, onClick) {
            androidx.compose.material3.Text((alarm.departureStationName ?: "") + " → " + (alarm.arrivalStationName ?: ""), fontSize = 15.sp)
            alarm.transitDate?.let { androidx.compose.material3.Text(it, fontSize = 12.sp, color = app.compose.color.ColorPalette.secondaryText) }
        } }

    /** One of the alarm list's three places: its [number], then [content], in a bordered card (a tap runs [onClick]). */
    @androidx.compose.runtime.Composable
    fun alarmSlot(number: Int, onClick: (() -> Unit)?, content: @androidx.compose.runtime.Composable () -> Unit) =
        androidx.compose.foundation.layout.Row(
            Modifier.padding(bottom = 8.dp).fillMaxWidth()
                .border(1.dp, app.compose.color.ColorPalette.border, RoundedCornerShape(4.dp))
                .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier).padding(12.dp),
            verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
        ) {
            androidx.compose.material3.Text("$number", fontSize = 15.sp, fontWeight = androidx.compose.ui.text.font.FontWeight.Bold,
                modifier = Modifier.padding(end = 12.dp))
            androidx.compose.foundation.layout.Column { content() }
        }

    @JvmStatic
    fun n(changed: Int, default: Int, composer: Composer, modifier: Modifier?, text: String) = composer.call(0) {
        androidx.compose.foundation.layout.Box(if (default.isDefault(0)) Modifier else modifier ?: Modifier) { app.compose.common.EmptyMessage(text) }
    }

    @JvmStatic
    fun m(title: Int, hint: Int, modifier: Modifier?, composer: Composer, changed: Int, default: Int) = composer.call(0) {
        com.bumptech.glide.d_2.l(if (default.isDefault(2)) Modifier else modifier ?: Modifier,
            androidx.compose.ui.res.stringResource(title), androidx.compose.ui.res.stringResource(hint))
    }
}

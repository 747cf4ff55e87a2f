package icons

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.altezo.android.R
import lowered.call
import routeparts.FareLabel
import routeparts.FareText
import theme.AirplaneLineColor

/**
 * The icon column and fare column pieces of a route's line cell (app.transit.result.RouteCellContent), as it calls them
 * (lowered: composer and changed last): the section's line down the cell (a train's in its line colour, faded when the
 * route stays on the train at the next stop; an airplane's), a bus's or taxi's and a walk's icon, and the fare label.
 * Their callers: that cell and the route cells of app.transit.result.RouteScreensKt.
 */
object RouteIcons {
    @JvmStatic
    fun transportIcon(isTaxi: Boolean, composer: Composer, changed: Int) = composer.call(0) {
        Image(painterResource(if (isTaxi) R.drawable.ic_taxi else R.drawable.ic_line_bus), null, Modifier.padding(end = 16.dp, top = 8.dp))
    }

    @JvmStatic
    fun timedIcon(modifier: Modifier, color: Long, active: Boolean, composer: Composer, changed: Int) = composer.call(0) {
        SectionLine(modifier, Color(color.toULong()), active)
    }

    @JvmStatic
    fun originIcon(modifier: Modifier, composer: Composer, changed: Int) = composer.call(0) {
        SectionLine(modifier, AirplaneLineColor, true)
    }

    @JvmStatic
    fun plainIcon(composer: Composer, changed: Int) = composer.call(0) {
        Image(painterResource(R.drawable.ic_line_walk), null, Modifier.padding(end = 16.dp, top = 8.dp))
    }

    /** The fare column: [text] (a fare with its currency) when given, else the [note] that stands where no fare is known. */
    @JvmStatic
    fun fareLabel(changed: Int, default: Int, composer: Composer, modifier: Modifier?, text: String?, note: String?) =
        composer.call(0) { if (text != null) FareText(text, modifier ?: Modifier) else FareLabel(modifier, note) }

    @androidx.compose.runtime.Composable
    private fun SectionLine(modifier: Modifier, color: Color, active: Boolean) = Box(modifier, contentAlignment = Alignment.TopEnd) {
        Box(Modifier.padding(end = 22.dp).width(6.dp).fillMaxHeight().alpha(if (active) 1f else 0.4f).background(color))
    }
}

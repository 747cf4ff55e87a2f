// The pieces of a route's line cell (RouteCellContent) that it names without a package, as it calls them (lowered:
// composer and changed where it passes them), as that caller and the route cells of
// RouteScreensKt.kt use them.
package app.transit.result

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.modifier.clickableItem
import com.altezo.android.R
import com.altezo.android.callback.LineCallback
import com.altezo.android.model.route.EKNorikaeRouteCellLine
import lowered.call
import theme.BorderColor
import theme.PriceColor
import theme.TextPrimary
import theme.TextSecondary
import theme.TextSubColor

object RouteCellParts {
    /** A station menu (hotel, rental, used homes) as a framed button. */
    @JvmStatic
    fun menuButton(modifier: Modifier, label: String, onClick: () -> Unit, composer: Composer, changed: Int) = composer.call(0) {
        FramedText(modifier, label, TextSecondary, onClick)
    }

    /** The platform of the section's departure ([isDeparture]) or arrival: "N番線". */
    @JvmStatic
    fun platformLabel(changed: Int, composer: Composer, text: String, isDeparture: Boolean) = composer.call(0) {
        Text(text, Modifier.padding(top = if (isDeparture) 0.dp else 4.dp), style = TextStyle(color = TextSubColor, fontSize = 12.sp))
    }

    @JvmStatic
    fun intValueOf(state: MutableState<Any?>): Int = state.value as Int

    /** An airline's image ([image]) as a button. */
    @JvmStatic
    fun imageButton(image: Int, changed: Int, composer: Composer, modifier: Modifier, onClick: () -> Unit) = composer.call(0) {
        Image(painterResource(image), null, modifier.clickableItem(onClick))
    }

    /** The limited express's chosen seat charge ([chargeType], [charge] yen), which opens the charges. */
    @JvmStatic
    fun chargeButton(charge: Long, chargeType: String, onClick: () -> Unit, composer: Composer) = composer.call(0) {
        FramedText(Modifier, chargeType + " " + stringResource(R.string.price_yen, util.formatFare(charge.toString())), PriceColor, onClick)
    }

    /** The limited express's travel plan (ticket and hotel) link. */
    @JvmStatic
    fun reservationButton(onClick: () -> Unit, composer: Composer) = composer.call(0) {
        FramedText(Modifier, stringResource(R.string.book_torvofen_and_hotel), TextSecondary, onClick)
    }

    /** The limited express's ticket link. */
    @JvmStatic
    fun secondaryLinkButton(onClick: () -> Unit, composer: Composer) = composer.call(0) {
        FramedText(Modifier, stringResource(R.string.torvofen_ticket_link), TextSecondary, onClick)
    }

    @Composable
    private fun FramedText(modifier: Modifier, text: String, color: androidx.compose.ui.graphics.Color, onClick: () -> Unit) =
        Box(modifier.border(1.dp, BorderColor, RoundedCornerShape(4.dp)).clickableItem(onClick).padding(horizontal = 8.dp, vertical = 6.dp),
            contentAlignment = Alignment.Center) {
            Text(text, style = TextStyle(color = color, fontSize = 12.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center))
        }
}

/**
 * A line cell's action on its [callbacks]: 2 the airline, 3 its accommodation, 4 the seat charges, 5 the walking route,
 * 6 hotels, 7 homes to rent, 8 homes for sale around the station.
 */
class CallbackAction(private val callbacks: LineCallback, private val kind: Int) : () -> Unit {
    override fun invoke() = when (kind) {
        2 -> callbacks.airlinesClick()
        3 -> callbacks.airlineAccommodationClick()
        4 -> callbacks.fareClick()
        5 -> callbacks.walkScreen()
        6 -> callbacks.hotelBookClick()
        7 -> callbacks.rentalHousingClick()
        else -> callbacks.usedHousingClick()
    }
}

/** Opens a line cell's link ([url]: 0 the travel plan, 1 the ticket) through [uriHandler]. */
class OpenUrlAction(private val uriHandler: UriHandler, private val url: String, private val kind: Int) : () -> Unit {
    override fun invoke() = uriHandler.openUri(url)
}

/**
 * The badges under a line's name (in the cell's flow row): its timetable, its boarding position and its traffic, each
 * where the line has one; a tap runs the matching one of [callbacks].
 */
class LineBadgesContent(
    private val type: Int, private val line: EKNorikaeRouteCellLine, private val callbacks: LineCallback, private val departureKind: Int,
) : Function3<FlowRowScope, Composer, Int, Unit> {
    override fun invoke(scope: FlowRowScope, composer: Composer, changed: Int) = composer.call(0) {
        val key = line.extTimetableKey
        if ((type == 3 || type == 0) && key != null) Badge(R.string.menu_action_timetable) { callbacks.timetableClick(key) }
        if (type == 3 && line.isBoardAvailable) Badge(R.string.menu_action_boarding_position) { callbacks.boardPositionClick() }
        if (!line.trafficList.isNullOrEmpty()) Badge(R.string.traffic) { callbacks.trafficClick() }
    }

    @Composable
    private fun Badge(label: Int, onClick: () -> Unit) = Row(
        Modifier.border(1.dp, BorderColor, RoundedCornerShape(12.dp)).clickableItem(onClick).padding(horizontal = 8.dp, vertical = 3.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(stringResource(label), style = TextStyle(color = TextPrimary, fontSize = 11.sp))
    }
}

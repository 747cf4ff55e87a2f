/*
 * Three no-argument function objects turn a route into an outgoing action: a calendar event editor
 * intent, a mail through d_2.l0, and a share through d_2.m0. Each one returns at once when route
 * is null. Each one builds its text with RouteTextFormatter from the same departure name, arrival
 * name, time, cells and detail flag.
 */
package app.shortcut

import U.*

import android.content.Context
import android.content.Intent
import android.provider.CalendarContract
import app.history.AltezoUtils
import app.history.RouteTextFormatter
import com.bumptech.glide.d_2
import com.altezo.android.model.route.EKNorikaeRouteCell
import com.altezo.android.model.route.EKNorikaeRouteCellHeader
import com.altezo.android.model.route.EKNorikaeRouteModel

class RouteCalendarAction(private val route: EKNorikaeRouteModel?, private val depName: String, private val arrName: String, private val context: Context, private val timeMillis: Long, private val cells: List<EKNorikaeRouteCell>, private val showDetail: Boolean) : () -> Unit {
    override fun invoke() {
        val currentRoute = route ?: return
        // The first cell must be a header: an empty cellList throws an index exception, and any
        // other cell type throws ClassCastException.
        val header = currentRoute.cellList.get(0) as EKNorikaeRouteCellHeader
        // The title is the two names joined by a hyphen with a trailing space, for example "A-B ".
        val title = depName + "-" + arrName + " "
        val description = RouteTextFormatter.formatRouteText(context, false, currentRoute, timeMillis, cells, depName, arrName, showDetail)
        val startMillis = header.departureTime.calendar.getTimeInMillis()
        val endMillis = header.arrivalTime.calendar.getTimeInMillis()
        // The event MIME type with ACTION_EDIT opens a prefilled calendar editor. If no app
        // handles it, startActivity throws ActivityNotFoundException, which is not caught here.
        val intent = Intent(Intent.ACTION_EDIT).setType("vnd.android.cursor.item/event")
        intent.putExtra(CalendarContract.Events.TITLE, title)
        intent.putExtra(CalendarContract.Events.DESCRIPTION, description)
        intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startMillis)
        intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endMillis)
        context.startActivity(intent)
    }
}

class RouteMailAction(private val route: EKNorikaeRouteModel?, private val context: Context, private val depName: String, private val arrName: String, private val timeMillis: Long, private val cells: List<EKNorikaeRouteCell>, private val showDetail: Boolean) : () -> Unit {
    override fun invoke() {
        val currentRoute = route ?: return
        val mailTitle = RouteTextFormatter.formatTitle(context, currentRoute, depName, arrName)
        val header = currentRoute.cellList.get(0) as EKNorikaeRouteCellHeader
        // The body begins with the departure date in year/month/day form on its own line, followed
        // by the route text with the formatter flag set to false.
        val routeText = AltezoUtils.formatCalendar(header.departureTime.calendar, "yyyy/MM/dd\n", false) + RouteTextFormatter.formatRouteText(context, false, currentRoute, timeMillis, cells, depName, arrName, showDetail)
        // Passes the title and the dated route text on as subject and body
        d_2.l0(context, mailTitle, routeText)
    }
}

class RouteShareAction(private val route: EKNorikaeRouteModel?, private val context: Context, private val timeMillis: Long, private val cells: List<EKNorikaeRouteCell>, private val depName: String, private val arrName: String, private val showDetail: Boolean) : () -> Unit {
    override fun invoke() {
        val currentRoute = route ?: return
        // Builds the title, then a blank line, then the route text with the formatter flag set to
        // true, unlike the calendar and mail actions.
        val shareText = RouteTextFormatter.formatTitle(context, currentRoute, depName, arrName) + "\n\n" + RouteTextFormatter.formatRouteText(context, true, currentRoute, timeMillis, cells, depName, arrName, showDetail)
        // trimIndent removes the common leading indentation and any blank first and last lines
        // before the text is handed on.
        d_2.m0(context, shareText.trimIndent())
    }
}

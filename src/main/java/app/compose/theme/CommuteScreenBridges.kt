package app.compose.theme

import androidx.compose.runtime.Composer
import com.altezo.android.model.TimetableDTO
import events.ScreenActions
import lowered.call

// CommuteScreensKt's screens as lowered code calls them (an explicit composer and changed flags): E's RouteBoxLambda
// (the commuter route), F's ItemComposableLambda (the route's alarm rows) and RouteContentLambda (the timetable
// information dialog).

/** [CommuterRouteContent] with an explicit composer; the route's values are the map's text. */
@Suppress("UNCHECKED_CAST")
fun CommuterRouteContent(
    enabled: Boolean, showDetails: Boolean, map: HashMap<*, *>?, flag: Boolean, flag2: Boolean, timeAlarm: String,
    time: Long, actions: ScreenActions, composer: Composer, changed: Int,
) = composer.call(changed) {
    CommuterRouteContent(enabled, showDetails, map as HashMap<String, String>?, flag, flag2, timeAlarm, time, actions)
}

/** [RouteAlertContent] with an explicit composer; without a host for its actions the rows do nothing. */
fun RouteAlertContent(expired: Boolean, alertTime: Boolean, timeAlarm: String, actions: ScreenActions?, composer: Composer, changed: Int) =
    composer.call(changed) { RouteAlertContent(expired, alertTime, timeAlarm, actions ?: object : ScreenActions {}) }

/** [TimetableDialog] with an explicit composer. */
fun TimetableDialog(
    dto: TimetableDTO?, date: String, weekPattern: String, revisionDate: String, onClose: () -> Unit, composer: Composer, changed: Int,
) = composer.call(changed) { TimetableDialog(dto, date, weekPattern, revisionDate, onClose) }

package app.transit.result

import androidx.compose.runtime.MutableState

/**
 * The route result's share state that airplane.timetable.ScreenActionLambda 10 fills:
 * whether its sheet shows, the route's total fare and the route's cells to share.
 */
class RouteCallback(
    val isVisible: MutableState<Boolean>,
    val fareTotal: MutableState<Long>,
    val cells: MutableState<List<String>>,
)

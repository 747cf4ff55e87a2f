package scaffold

/**
 * The route pattern of a screen for the analytics screen class: each query value "%s" becomes its
 * argument's placeholder, e.g. "TrainTransitTimetableScreen?data=%s" gives
 * "TrainTransitTimetableScreen?data={data}".
 */
fun screenRoute(template: String): String =
    Regex("([A-Za-z0-9_]+)=%s").replace(template) { "${it.groupValues[1]}={${it.groupValues[1]}}" }

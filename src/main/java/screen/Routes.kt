package screen

import app.ui3.trackingRoute

/** The screen class that the analytics get for a route: its name without the argument slots. */
fun routeName(route: String): String = trackingRoute(route)

package app.util

/** The screen class that a screen view is logged under: the route's screen, without its arguments. */
fun screenClassName(route: String): String = route.substringBefore('?')

package app.membership

/**
 * Builds the route of the support (premium) registration screen, whose pattern the navigation graph
 * declares as "SupportRegistrationScreen?svid={svid}&source={source}&targetScreen={targetScreen}".
 * svid is the paid feature's event name that led there (e.g. "paid_bus-ride"), source the number
 * of the entry point, and targetScreen the screen to open after registering (empty when none). The graph
 * carries them crosswise: the number in its Int argument targetScreen, the screen in source (String), and
 * ComposableRouteHandler hands them on to the screen's source and targetScreen.
 */
object RouteHelper {
    private const val PATTERN = "SupportRegistrationScreen?svid=%s&source=%s&targetScreen=%s"

    @JvmStatic
    fun buildRoute(source: Int, svid: String, targetScreen: String?): String =
        String.format(PATTERN, svid, targetScreen ?: "", source.toString())

    // The second number is the caller's flags word; the route does not depend on it.
    @JvmStatic
    fun buildRoute(source: Int, flags: Int, svid: String, targetScreen: String?): String =
        buildRoute(source, svid, targetScreen)

    @JvmStatic
    fun createRoute(source: Int, flags: Int, svid: String, targetScreen: String?): String =
        buildRoute(source, svid, targetScreen)

    @JvmStatic
    fun premiumRoute(source: Int, svid: String): String = buildRoute(source, svid, null)
}

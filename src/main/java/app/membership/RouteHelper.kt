package app.membership

/**
 * Builds the route of the support (premium) registration screen, whose pattern the navigation graph
 * declares as "SupportRegistrationScreen?svid={svid}&source={source}&targetScreen={targetScreen}".
 * source names the entry point (it goes into the screen's tracking name); a missing targetScreen is
 * passed as an empty argument.
 */
object RouteHelper {
    private const val PATTERN = "SupportRegistrationScreen?svid=%s&source=%s&targetScreen=%s"

    @JvmStatic
    fun buildRoute(svid: Int, source: String, targetScreen: String?): String =
        String.format(PATTERN, svid.toString(), source, targetScreen ?: "")

    // The second number is the caller's flags word; the route does not depend on it.
    @JvmStatic
    fun buildRoute(svid: Int, flags: Int, source: String, targetScreen: String?): String =
        buildRoute(svid, source, targetScreen)

    @JvmStatic
    fun createRoute(svid: Int, flags: Int, source: String, targetScreen: String?): String =
        buildRoute(svid, source, targetScreen)

    @JvmStatic
    fun premiumRoute(svid: Int, source: String): String = buildRoute(svid, source, null)
}

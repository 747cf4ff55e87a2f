package app.analytics

/**
 * The names that the analytics screen-view events carry. Its callers log a screen view
 * with the route pattern that reached the screen (as the other logScreenView callers pass it, e.g.
 * "TransitSettingDetailScreen?title={title}&..."), so the page title is that pattern itself.
 */
object AnalyticsGA4 {
    fun getPageTitle(route: String): String = route
}

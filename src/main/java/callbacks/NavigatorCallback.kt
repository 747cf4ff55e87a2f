package callbacks

/**
 * The tab navigation callback (navigator, action code) that the membership content creates under this name: the
 * same merged callback as app.home.screen.TabNavigationAction (code 13, as any unknown code, opens the account screen).
 */
typealias NavigatorCallback = app.home.screen.TabNavigationAction

package actions

/**
 * The dismiss action of the membership content's alert (view model, billing result, shared view model, navigator,
 * target screen, case): the same merged callback as app.transit.result.TransitResultAction, whose last case
 * resets the alert and, after a purchase, returns to the screen that asked for it.
 */
typealias TabNavigationAction = app.transit.result.TransitResultAction

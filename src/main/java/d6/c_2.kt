package d6

/**
 * The commuter pass screen's content as TransitComposables.showCommuteTicketScreen builds it: the first commit's
 * app.account.register.ScreenContent (its variant 3, whose body is app.compose.theme.v_2.b).
 */
typealias c_2 = app.account.register.ScreenContent

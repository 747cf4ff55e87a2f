package app.compose.dimens

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Spacings the result and facility screens share. */
object Dimens {
    /** Between the items of a facility list, and around them. */
    val itemSpacing: Dp = 12.dp

    /** Around the content of a screen's card, in dp. */
    const val screenPadding: Int = 16

    /** Below the line name of a route's ride section. */
    val RouteLineBottomPadding: Dp = 8.dp

    /** Between the screen's edges and a menu or dialog card (the result screen's alarm menus). */
    val dialogHorizontalPadding: Dp = 16.dp
}

/** Around the text of an option row (the filter screen's rows). */
val paddingDefault: Dp = 16.dp

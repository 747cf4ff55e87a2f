package airplane.timetable

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.navigation.NavController

/**
 * The premium prompt as the station choice's list bodies call it, PremiumItemContent(navController) as an item's
 * content: PremiumItemContent kind 0 (its prompt, whose tap opens the membership offer).
 */
fun PremiumItemContent(navController: NavController): @Composable LazyItemScope.() -> Unit = {
    remember(navController) { PremiumItemContent(navController, 0) }(this, currentComposer, 0)
}

package app.ui.busfacility

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import lowered.call

/**
 * The bus-facility ("how to ride") screen as the root graph's lowered route content calls it: [passedLine] is
 * the bus line's code, [innerPaddingValues] the host's padding (none when null). It hands
 * on to [BusFacilityComposables.BusFunctionRideScreen].
 */
fun BusFunctionRideScreen(
    navController: NavController, passedLine: String, innerPaddingValues: PaddingValues?, composer: Composer, changed: Int,
) = composer.call(changed) {
    Box(Modifier.padding(innerPaddingValues ?: PaddingValues(0.dp))) {
        BusFacilityComposables.BusFunctionRideScreen(navController, passedLine)
    }
}

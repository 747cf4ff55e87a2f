/*
 * Composable callable that renders one of two screens with the same NavController, choosing by the
 * index fixed at construction.
 */
package app.search2

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import app.compose.theme.AirportField
import app.compose.theme.ViewModelProviderHelper

class NavControllerLambda(
    private val caseIndex: Int,
    private val navController: NavController
) {
    @Composable
    operator fun invoke() {
        // Only index 0 shows AirportField; any other value, negatives included, binds
        // ViewModelProviderHelper.
        when (caseIndex) {
            0 -> AirportField.Content(navController)
            else -> ViewModelProviderHelper.Bind(navController)
        }
    }
}

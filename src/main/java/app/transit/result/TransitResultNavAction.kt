/*
 * Supplies NavOptionsBuilder settings, with actionKind choosing one of three variants. In each,
 * when isAdvice is true or the screen was not opened from route selection, the current destination
 * route and a PopUpToOptions value are passed to builder.b. The kinds differ in that value and in
 * the view model cleanup that follows.
 */
package app.transit.result

import com.altezo.android.viewmodel.TransitResultViewModel
import androidx.navigation.NavOptionsBuilder
import p3.b
import androidx.navigation.NavController

class TransitResultNavAction(
    private val isAdvice: Boolean,
    private val isFromSelectRoute: Boolean,
    private val tabNavController: NavController,
    private val viewModel: TransitResultViewModel,
    private val actionKind: Int,
) : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        when (this.actionKind) {
            0 -> {
                // Example: isAdvice false with isFromSelectRoute true skips both builder.b and
                // clearResultSecond.
                if (isAdvice || !isFromSelectRoute) {
                    val entry = tabNavController.currentBackStackEntry
                    // With no back stack entry or no route, an empty string is passed as the
                    // route.
                    val route: String = entry?.destination?.route ?: ""
                    builder.b(route, PopUpToOptions(
                        9,
                    ))
                }
                // Runs only when neither flag is set, which falls inside the case above.
                if (!isAdvice && !isFromSelectRoute) {
                    viewModel.clearResultSecond()
                }
            }

            1 -> {
                if (isAdvice || !isFromSelectRoute) {
                    val entry = tabNavController.currentBackStackEntry
                    val route: String = entry?.destination?.route ?: ""
                    builder.b(route, PopUpToOptions(
                        10,
                    ))
                }
                if (!isAdvice && !isFromSelectRoute) {
                    viewModel.clearResultSecond()
                }
            }

            else -> {
                // Every actionKind other than 0 or 1 lands here.
                if (isAdvice || !isFromSelectRoute) {
                    val entry = tabNavController.currentBackStackEntry
                    // Falls back to the route pattern with its argument placeholders
                    val route: String = entry?.destination?.route ?: String.format("TransitResultPrevNextRoute?indexRoute=%s&isAdvice=%s&typeSearch=%s&isFromTop=%s&dateSearch=%s&isFromSelectRoute=%s", *arrayOf(
                        "{indexRoute}",
                        "{isAdvice}",
                        "{typeSearch}",
                        "{isFromTop}",
                        "{dateSearch}",
                        "{isFromSelectRoute}",
                    ))
                    builder.b(route, PopUpToOptions(
                        11,
                    ))
                }
                // Cleanup here depends on isAdvice alone, whatever isFromSelectRoute is, and
                // deletes the advice file instead of clearing the second result.
                if (isAdvice) {
                    viewModel.deleteFileAdvice()
                }
            }
        }
    }
}

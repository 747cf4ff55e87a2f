/*
 * Builds two navigation hosts through ViewModelProviderHelper.navHost: a splash host that starts
 * at "SplashScreen" and a tab host whose start destination comes from the caller. Each hands
 * navHost a builder wrapped in remember, so the graph is rebuilt only when its inputs change. A
 * plain overload runs the tab host inside composer.call and turns null modifiers into the default
 * Modifier.
 */
package app.navigation

import airplane.timetable.NavArgConfigurator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.compose.theme.ViewModelProviderHelper
import app.screens.LambdaDispatcher
import app.timetable.ui3.AppNavigationLambda
import com.altezo.android.viewmodel.SharedViewModel
import androidx.navigation.NavController
import lowered.call
import androidx.navigation.NavHostController

/**
 * Four top-level values built with the arguments 1 through 4, each created once for the whole
 * process.
 */
val firstTab = NavArgConfigurator(1)

val secondTab = NavArgConfigurator(2)

val thirdTab = NavArgConfigurator(3)

val fourthTab = NavArgConfigurator(4)

@Composable
fun SplashScreen(mNavController: NavHostController, sharedViewModel: SharedViewModel?) {
    // Keyed on controller and view model, so recomposition reuses the same LambdaDispatcher until
    // either changes.
    ViewModelProviderHelper.navHost(mNavController, "SplashScreen", builder = remember(mNavController, sharedViewModel) { LambdaDispatcher(5, mNavController, sharedViewModel) })
}

@Composable
fun MainNavHost(rootController: NavController,
    tabNavController: NavHostController, startDestination: String, sharedViewModel: SharedViewModel,
    modifier: Modifier = Modifier, modifier2: Modifier = Modifier, modifier3: Modifier = Modifier, modifier4: Modifier = Modifier) {
    // Only modifier styles the host; modifier2 to modifier4 go into the builder and are remember
    // keys, so changing one rebuilds it.
    ViewModelProviderHelper.navHost(tabNavController, startDestination, modifier, builder = remember(rootController, tabNavController, sharedViewModel, modifier2, modifier3, modifier4) { AppNavigationLambda(rootController, tabNavController, sharedViewModel, modifier2, modifier3, modifier4) })
}

/**
 * MainNavHost for lowered callers (ComposeLambdaAdapter's restart): the compiled form's composer, changed flags
 * and defaults mask; a null modifier is the default one.
 */
fun MainNavHost(rootController: NavController, tabNavController: NavController, startDestination: String, sharedViewModel: SharedViewModel,
    modifier: Modifier?, modifier2: Modifier?, modifier3: Modifier?, modifier4: Modifier?, composer: Composer, changed: Int, @Suppress("UNUSED_PARAMETER") default: Int) =
    composer.call(changed) {
        // The cast throws ClassCastException unless the controller passed in is a
        // NavHostController.
        MainNavHost(rootController, tabNavController as NavHostController, startDestination, sharedViewModel,
            modifier ?: Modifier, modifier2 ?: Modifier, modifier3 ?: Modifier, modifier4 ?: Modifier)
    }

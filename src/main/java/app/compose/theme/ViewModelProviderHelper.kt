package app.compose.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import lowered.callValue

/** The navigation host of the app's screens and the view models that a screen takes from its back stack entry. */
object ViewModelProviderHelper {
    /** The navigation host of [navController], starting at [startDestination], with the routes [builder] adds. */
    @Composable
    @JvmStatic
    fun navHost(
        navController: NavHostController,
        startDestination: String,
        modifier: Modifier = Modifier,
        builder: (NavGraphBuilder) -> Any?,
    ) {
        NavHost(navController, startDestination, modifier) { builder(this) }
    }

    /** The view model of [modelClass] held by [owner] (made by [factory] the first time), as lowered code asks. */
    @JvmStatic
    fun <VM : ViewModel> viewModel(
        modelClass: Class<VM>, owner: ViewModelStoreOwner?, key: String?, factory: ViewModelProvider.Factory?,
        extras: CreationExtras, composer: Composer,
    ): VM = composer.callValue(0) {
        if (owner != null) {
            androidx.lifecycle.viewmodel.compose.viewModel(modelClass.kotlin, owner, key, factory, extras)
        } else {
            androidx.lifecycle.viewmodel.compose.viewModel(modelClass.kotlin, key = key, factory = factory, extras = extras)
        }
    }
}

// Stand-in for androidx.hilt's hiltViewModel() (hilt-navigation-compose is an Android AAR this build can't
// use). As in Hilt, the view model lives in the current ViewModelStoreOwner (the activity, or the navigation
// entry of the screen) and is created by the hosting activity's Hilt factory, that is from the app's graph.
package androidx.hilt.navigation.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel

@Composable
inline fun <reified VM : ViewModel> hiltViewModel(
    viewModelStoreOwner: ViewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    },
    key: String? = null,
): VM {
    val activity = LocalContext.current as HasDefaultViewModelProviderFactory
    val extras = (viewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        ?: CreationExtras.Empty
    return viewModel(VM::class, viewModelStoreOwner, key, activity.defaultViewModelProviderFactory, extras)
}

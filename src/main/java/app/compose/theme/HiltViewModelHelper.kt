package app.compose.theme

import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import lowered.callValue

/** The factory that screens' view model lookups hand to [ViewModelProviderHelper.viewModel], as Hilt gives it. */
object HiltViewModelHelper {
    /**
     * The factory of the hosting activity (the app's graph), whatever store [owner] is (the activity or a
     * navigation entry), as hiltViewModel() uses it; null when the context has none, so the owner's own applies.
     */
    @JvmStatic
    fun createHiltViewModelFactory(owner: ViewModelStoreOwner?, composer: Composer): ViewModelProvider.Factory? =
        composer.callValue(0) {
            (LocalContext.current as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        }
}

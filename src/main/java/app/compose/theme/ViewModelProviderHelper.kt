package app.compose.theme

import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavController
import com.altezo.android.viewmodel.SharedViewModel
import com.altezo.android.viewmodel.SupportViewModel
import lowered.call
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

    /** [viewModel] in a composable: the view model of [modelClass] under [key] in [owner], made by [factory]. */
    @Composable
    @JvmStatic
    fun <VM : ViewModel> resolveViewModel(
        modelClass: Class<VM>, owner: ViewModelStoreOwner, key: String?, factory: ViewModelProvider.Factory, extras: CreationExtras,
    ): VM = androidx.lifecycle.viewmodel.compose.viewModel(modelClass.kotlin, owner, key, factory, extras)

    /**
     * A web page in the app (WebViewScreen?title&url): the title bar (back closes it) over the page at [url].
     */
    @JvmStatic
    fun webViewScreen(
        navController: NavController, viewModel: SupportViewModel?, sharedViewModel: SharedViewModel, title: String?, url: String,
        composer: Composer, changed: Int,
    ) = composer.call(changed) {
        Column(Modifier.fillMaxSize().background(Color.White)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                TextButton(onClick = { navController.popBackStack() }) { Text("<") }
                if (title != null) Text(title, fontWeight = FontWeight.Bold)
            }
            AndroidView(factory = { context -> WebView(context).apply { loadUrl(url) } }, modifier = Modifier.fillMaxSize())
        }
    }

    /** The same page, as the support tab opens it. */
    @JvmStatic
    fun showSupportWebPage(
        navController: NavController, viewModel: SupportViewModel?, sharedViewModel: SharedViewModel, title: String?, url: String,
        composer: Composer, changed: Int,
    ) = webViewScreen(navController, viewModel, sharedViewModel, title, url, composer, changed)

    /** ReportScreen: the support tab's report to the service (app.screens.ReportContent). */
    @JvmStatic
    fun showScreen(navController: NavController, viewModel: com.altezo.android.viewmodel.ReportViewModel?, composer: Composer, changed: Int) =
        composer.call(changed) { app.screens.ReportContent(navController, viewModel) }

    /** PrivacyBrisavioScreen: the terms of sending data to Brisavio (app.screens.PrivacyBrisavioContent). */
    @JvmStatic
    fun ScreenContent(navController: NavController, composer: Composer, changed: Int) =
        composer.call(changed) { app.screens.PrivacyBrisavioContent(navController) }

    /** A commuter pass list's action button (TimetableComposable 10): an outlined 定期券 button. */
    @JvmStatic
    fun ActionButton(modifier: androidx.compose.ui.Modifier, onClick: () -> Unit, composer: androidx.compose.runtime.Composer, changed: Int) =
        composer.callValue(0) {
            androidx.compose.material3.OutlinedButton(onClick = onClick, modifier = modifier) {
                androidx.compose.material3.Text(androidx.compose.ui.res.stringResource(com.altezo.android.R.string.ek_settings_commuter))
            }
        }
}

/*
 * Shows the company picker for one area. Companies are read from the view model once and kept
 * across recompositions. The screen visit is logged, and the list appears under an ad banner
 * inside the shared scaffold, whose back button pops the navigation stack. A second overload takes
 * an explicit composer and changed flags and forwards to the plain composable.
 */
package app.traffic.compose

import U.*

import app.ui.dialog.BannerAdViews.EkAdBanner
import app.compose.theme.TrackScreen as LogScreenView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import lowered.call
import com.altezo.android.R
import com.altezo.android.viewmodel.TrafficViewModel
import app.screen.AppScaffold as CommonScreenScaffold
import theme.BackgroundColor

@Composable
public fun SelectCompanyScreen(areaCode: String, navController: NavController, viewModel: TrafficViewModel) {
    // Because remember has no keys, a later change of areaCode keeps the first area's companies
    // while this composition stays alive.
    val companies = remember { viewModel.getCompanies(areaCode) }
    // The route is logged as its pattern, with the placeholder instead of the actual area code
    LogScreenView("status_select-company", String.format("traffic_search_company?area_code=%s", "{area_code}"))
    val title = stringResource(R.string.ua3100_screen_title_status_select_company)
    CommonScreenScaffold(
        title = title,
        viewModel = viewModel,
        onBackClick = { navController.popBackStack() },
    ) {
        Column(modifier = Modifier.background(BackgroundColor)) {
            // Whether the banner appears is asked of the view model on each composition.
            EkAdBanner(viewModel.shouldShowAds(), R.string.top_banner_ad_id, Modifier)
            // Each click opens the clicked company's line list.
            TrafficItemList(Modifier.fillMaxSize(), companies, CompanyLineClickHandler(navController, companies))
        }
    }
}

/** [SelectCompanyScreen] as the lowered routes call it (composer, changed flags). */
@JvmName("SelectCompanyScreenLowered")
fun SelectCompanyScreen(areaCode: String, mainNavController: NavController, viewModel: TrafficViewModel, composer: androidx.compose.runtime.Composer, changed: Int) =
    composer.call(changed) { SelectCompanyScreen(areaCode, mainNavController, viewModel) }

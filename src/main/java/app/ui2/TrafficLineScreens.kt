package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import app.compose.theme.TrackScreen
import app.screen.AppScaffold
import app.traffic.compose.LineListLambda
import com.altezo.android.R
import com.altezo.android.viewmodel.TrafficViewModel
import lowered.call

/** The traffic search's line screens (NavRouteContent's route traffic_search_line). */
object TrafficLineScreens {
    /** The lines of one company (picked on the company list) under the banner; a line opens its traffic detail. */
    @Composable
    fun StatusSelectLineScreen(code: String?, mainNavController: NavController, viewModel: TrafficViewModel) {
        TrackScreen("status_select-line", String.format("traffic_search_line?company_code=%s", "{company_code}"))
        AppScaffold(
            title = stringResource(R.string.traffic_select_line_a),
            viewModel = viewModel,
            onBackClick = { mainNavController.popBackStack() },
            content = LineListLambda(viewModel, code ?: "", mainNavController),
        )
    }

    /** The lowered [StatusSelectLineScreen]: composer and changed flags. */
    @JvmName("StatusSelectLineScreenLowered")
    fun StatusSelectLineScreen(code: String?, mainNavController: NavController, viewModel: TrafficViewModel, composer: Composer, changed: Int) =
        composer.call(changed) { StatusSelectLineScreen(code, mainNavController, viewModel) }
}

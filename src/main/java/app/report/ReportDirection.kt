package app.report

import androidx.compose.runtime.Composer
import androidx.navigation.NavHostController
import app.ui3.AppUiUtils
import com.altezo.android.viewmodel.ReportSelectDirectionViewModel
import lowered.call

/** The report's direction choice (RouteContent's route 5) for lowered callers: a null view model is the screen's own. */
object ReportDirection {
    @JvmStatic
    fun ReportDirectionScreen(
        navController: NavHostController, stationName: String, stationCode: String, oldLineId: String?, lineName: String?,
        viewModel: ReportSelectDirectionViewModel?, composer: Composer, changed: Int,
    ) = composer.call(changed) {
        if (viewModel == null) AppUiUtils.ReportDirectionScreen(navController, stationName, stationCode, oldLineId, lineName)
        else AppUiUtils.ReportDirectionScreen(navController, stationName, stationCode, oldLineId, lineName, viewModel)
    }
}

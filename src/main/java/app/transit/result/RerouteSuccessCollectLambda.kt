/*
 * Handles a successful reroute: it clears the success value, logs the flags and navigates to the
 * previous/next route screen with route index 0 and advice off.
 */
package app.transit.result

import androidx.navigation.NavController
import app.ui2.AppUiUtils
import com.altezo.android.model.route.EKNorikaeModel
import com.altezo.android.viewmodel.TransitResultViewModel

fun RerouteSuccessCollectLambda(model: EKNorikaeModel?, viewModel: TransitResultViewModel, flag: Boolean, flag2: Boolean, flag3: Boolean, navController: NavController, i: Int, fromSelectRoute: Boolean) {
    // A null value is ignored, so nothing is cleared and no navigation happens.
    model ?: return

    viewModel.clearRerouteSuccess()

    AppUiUtils.requireStringSelfAlt("onRerouteSuccess: $flag - $flag2 - $flag3")

    val dateSearch = viewModel.dateSearch
    val route = String.format(
        "TransitResultPrevNextRoute?indexRoute=%s&isAdvice=%s&typeSearch=%s&isFromTop=%s&dateSearch=%s&isFromSelectRoute=%s",
        0,
        false,
        i,
        flag3,
        dateSearch,
        fromSelectRoute
    )

    // The nav options come from TransitResultNavAction, built with flag2, flag and kind 2.
    navController.navigate(route, TransitResultNavAction(flag2, flag, navController, viewModel, 2))
}

/*
 * Clears the view model's loading flag, then navigates to the previous/next route destination. The
 * route string is built from the captured values, and a TransitResultNavAction receiving fromTop,
 * fromSecondary, the controller and the view model is attached to the navigation.
 */
package app.transit.result

import util.StringFormatter
import com.altezo.android.viewmodel.TransitResultViewModel

/**
 * Runnable that stops the loading state and navigates the tab host to TransitResultPrevNextRoute.
 * Fields: viewModel (TransitResultViewModel), navController, indexRoute, typeSearch, fromSelectRoute, fromTop, fromSecondary.
 */
internal class NavigateToRouteRunnable(
    private val viewModel: TransitResultViewModel,
    private val navController: androidx.navigation.NavController,
    private val indexRoute: Int,
    private val typeSearch: Int,
    private val fromSelectRoute: Boolean,
    private val fromTop: Boolean,
    private val fromSecondary: Boolean,
) : Runnable {
    override fun run() {
        viewModel.setLoading(false)
        // dateSearch is read when run() executes, not when the runnable is constructed.
        val dateSearch = viewModel.dateSearch
        // The six array values match the template's six %s slots in order, with isAdvice fixed to
        // true and isFromTop fixed to false. For example, indexRoute 2, typeSearch 1 and
        // fromSelectRoute true give
        // indexRoute=2&isAdvice=true&typeSearch=1&isFromTop=false&dateSearch=<date>&isFromSelectRoute=true.
        // fromTop reaches only the nav action, not the route string.
        navController.navigate(
            StringFormatter.format(
                arrayOf<Any?>(
                    indexRoute, true, typeSearch, false, dateSearch, fromSelectRoute
                ),
                6,
                "TransitResultPrevNextRoute?indexRoute=%s&isAdvice=%s&typeSearch=%s&isFromTop=%s&dateSearch=%s&isFromSelectRoute=%s",
                "format(...)"
            ),
            TransitResultNavAction(fromTop, fromSecondary, navController, viewModel, 1)
        )
    }
}

package app.home.screen

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.altezo.android.viewmodel.TransitViewModel

/**
 * The route form's search result, 1.5 s after it came back (SearchResultHandler, its caller):
 * loading ends and the tab goes on to the route choice of the form's date.
 */
internal fun handleOnCallApiRouteSuccess(viewModel: TransitViewModel, navController: NavHostController, dateState: MutableState<Long?>) {
    viewModel.setLoading(false)
    navController.navigate(
        String.format(
            "SelectRouteRoute?isFromMain=%s&typeSearch=%s&isFromTop=%s&dateSearch=%s&isFromAdvice=%s",
            true, viewModel.getDateSelectType(), true, dateState.value ?: System.currentTimeMillis(), false
        )
    )
}

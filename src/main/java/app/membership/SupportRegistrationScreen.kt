package app.membership

import androidx.compose.runtime.Composer
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.altezo.android.viewmodel.SharedViewModel
import com.altezo.android.viewmodel.SupportRegistrationViewModel
import lowered.call

/**
 * The membership registration screen as the route handlers call it (lowered: composer and changed flags last).
 * Without a view model it takes the screen's own from the graph; the content is
 * [SupportRegistrationComponents.SupportRegistrationScreen], whose fourth and fifth values are the
 * route's targetScreen and source, in this order.
 */
fun SupportRegistrationScreen(
    navController: NavHostController,
    viewModel: SupportRegistrationViewModel?,
    svid: String,
    targetScreen: Int,
    source: String?,
    sharedViewModel: SharedViewModel,
    composer: Composer,
    changed: Int,
) = composer.call(0) {
    SupportRegistrationComponents.SupportRegistrationScreen(
        navController, viewModel ?: hiltViewModel(), svid, targetScreen, source, sharedViewModel
    )
}

/*
 * Runs home-screen startup: loads transit data for the main activity, resets the shortcut state
 * and checks for a home update, then hands each route-search success to a result handler.
 */
package app.home.screen

import U.*

import android.content.Context
import com.bumptech.glide.ActivityFinder
import com.altezo.android.viewmodel.SharedViewModel
import com.altezo.android.viewmodel.TransitViewModel
import kotlinx.coroutines.flow.collectLatest
import androidx.navigation.NavHostController
import androidx.compose.runtime.MutableState

class StartupLoader(
    private val dateState: MutableState<Long?>,
    private val context: Context,
    private val sharedViewModel: SharedViewModel,
    private val transitViewModel: TransitViewModel,
    private val navigator: NavHostController
) {
    suspend fun load() {
        val activity = ActivityFinder.findMainActivity(context)
        transitViewModel.loadData(activity)
        sharedViewModel.resetShortCutApp()
        transitViewModel.checkUpdateHome()
        // collectLatest suspends load for as long as the flow emits, so the steps above must run
        // first; a new emission cancels a handle call that is still running.
        transitViewModel.onSearchRouteSuccess.collectLatest(
            SearchResultHandler(transitViewModel, navigator, dateState)::handle
        )
    }
}

/*
 * Handles back presses for the tab host pager. Off the first page it passes the scope, pager, the
 * five tab navigation controllers, the current tab state, view model and context to
 * launchTabHostEffect with the route name "TrainsitNavTab"; on the first page it finishes the
 * activity.
 */
package app.maintab

import androidx.compose.foundation.pager.PagerState as e_2
import android.app.Activity
import android.content.Context
import androidx.compose.runtime.MutableState
import com.altezo.android.viewmodel.MainTabHostViewModel
import kotlinx.coroutines.CoroutineScope
import androidx.navigation.NavHostController
import app.ui2.ComposeSections.launchTabHostEffect

internal class MainTabBackAction(
    private val pagerState: e_2,
    private val activity: Activity?,
    private val scope: CoroutineScope,
    private val tabTransitController: NavHostController,
    private val tabTimeTableController: NavHostController,
    private val tabTrafficController: NavHostController,
    private val tabMyDataController: NavHostController,
    private val tabSupportController: NavHostController,
    private val currentNavTab: MutableState<String>,
    private val mainTabHostViewModel: MainTabHostViewModel,
    private val context: Context,
) : () -> Unit {
    override operator fun invoke() {
        // Page 0 is the only page where back finishes the activity; when activity is null, that
        // case does nothing.
        if (pagerState.currentPage != 0) {
            launchTabHostEffect(
                scope,
                pagerState,
                tabTransitController,
                tabTimeTableController,
                tabTrafficController,
                tabMyDataController,
                tabSupportController,
                currentNavTab,
                mainTabHostViewModel,
                context,
                "TrainsitNavTab"
            )
        } else {
            activity?.finish()
        }
    }
}

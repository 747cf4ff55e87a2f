/*
 * Draws the main tab content for the currently selected tab key and hands it a tab-selection
 * callback. Each composition reads currentNavTab and showcaseType. The showcase modifier is passed
 * on only while showcaseType is 0. The callback forwards the chosen tab, together with the scope,
 * pager state, five per-tab navigation controllers, view model and context, to
 * ComposeSections.navigateToTab.
 */
package app.maintab

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.ui2.ComposeSections
import com.altezo.android.viewmodel.MainTabHostViewModel
import com.altezo.android.viewmodel.SharedViewModel
import kotlinx.coroutines.CoroutineScope
import androidx.navigation.NavHostController

/**
 * Reading the two MutableState values inside invoke means a change to either one recomposes this
 * content.
 */
class BottomTabAnimatedContent(private val sharedViewModel: SharedViewModel, private val mainTabHostViewModel: MainTabHostViewModel, private val currentNavTab: MutableState<String>, private val showcaseType: MutableState<Int>, private val showcaseModifier: Modifier, private val scope: CoroutineScope, private val pagerState: PagerState, private val tabTransitController: NavHostController, private val tabTimeTableController: NavHostController, private val tabTrafficController: NavHostController, private val tabMyDataController: NavHostController, private val tabSupportController: NavHostController, private val context: Context, ) {
    /**
     * The callback is remembered against every object it captures, so it keeps its identity across
     * recompositions and is rebuilt only when one of those keys changes. navigateToTab receives
     * the currentNavTab state holder itself, not its current value.
     */
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        /** 選択中のタブキーを取得 */
        val currentTab: String = currentNavTab.value

        /** 状態値が0のときのみショーケース用の修飾子を適用 */
        val tabModifier: Modifier = if (showcaseType.value == 0) showcaseModifier else Modifier

        /** コールバックをキャッシュ */
        val onTabSelected: (String) -> Unit = remember(scope, pagerState, tabTransitController, tabTimeTableController, tabTrafficController, tabMyDataController, tabSupportController, currentNavTab, context, mainTabHostViewModel) {
            { tab: String -> ComposeSections.navigateToTab(scope, pagerState, tabTransitController, tabTimeTableController, tabTrafficController, tabMyDataController, tabSupportController, currentNavTab, mainTabHostViewModel, context, tab) }
        }
        /** タブコンテンツを表示 */
        ComposeSections.MainTabContent(sharedViewModel, mainTabHostViewModel, currentTab, tabModifier, onTabSelected)
    }
}

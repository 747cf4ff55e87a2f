// Bridge, not first-commit code: refresh.RefreshStateFactory.rememberRefreshState(refreshing, onRefresh, composer) is
// material's rememberPullRefreshState(refreshing, onRefresh) as lowered code calls it.
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package refresh

import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composer
import lowered.callValue

object RefreshStateFactory {
    @JvmStatic
    fun rememberRefreshState(refreshing: Boolean, onRefresh: () -> Unit, composer: Composer): PullRefreshState =
        composer.callValue(0) { rememberPullRefreshState(refreshing, onRefresh) }
}

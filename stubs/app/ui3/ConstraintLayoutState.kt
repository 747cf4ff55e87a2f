// Bridge, not first-commit code: app.ui3.ConstraintLayoutState.RefreshIndicator(refreshing, state, modifier,
// backgroundColor, contentColor, scale, composer, changed) is material's PullRefreshIndicator as lowered code calls
// it (0 colours take the indicator's defaults).
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package app.ui3

import androidx.compose.material.MaterialTheme
import androidx.compose.material.contentColorFor
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import lowered.call
import lowered.colorOf

object ConstraintLayoutState {
    @JvmStatic
    fun RefreshIndicator(
        refreshing: Boolean, state: PullRefreshState, modifier: Modifier, backgroundColor: Long, contentColor: Long, scale: Boolean,
        composer: Composer, changed: Int,
    ) = composer.call(0) {
        val background = if (backgroundColor == 0L) MaterialTheme.colors.surface else colorOf(backgroundColor)
        PullRefreshIndicator(refreshing, state, modifier, background, if (contentColor == 0L) contentColorFor(background) else colorOf(contentColor), scale)
    }
}

/*
 * Opens the notice detail screen for a notice waiting in a shared state, logging each step through
 * AppUiUtils. Because the route carries no argument, the notice is stored on the current
 * back-stack entry first, and then the open request is cleared on the view model.
 */
package app.support

import U.*

import androidx.compose.runtime.MutableState
import app.ui2.AppUiUtils
import com.altezo.android.model.NoticeDTO
import com.altezo.android.viewmodel.SupportViewModel
import androidx.navigation.NavHostController

class NoticeDetailNavigation(
    private val noticeState: MutableState<Any?>,
    private val navController: NavHostController,
    private val viewModel: SupportViewModel
) {
    suspend operator fun invoke() {
        AppUiUtils.requireObjectSelf("[PushNavigation] SupportScreen: openNoticeDetail LaunchedEffect triggered, value=${noticeState.value}")
        if (noticeState.value != null) {
            val notice = noticeState.value as NoticeDTO
            AppUiUtils.requireObjectSelf("[PushNavigation] SupportScreen: openNoticeDetail is not null, notice.id=${notice.id}, notice.title=${notice.title}")
            // Must happen before navigate, while the current entry is still the one that holds the
            // notice under the "NOTICE_ITEM" key.
            navController.currentBackStackEntry()?.savedStateHandle()?.set(notice, "NOTICE_ITEM")
            navController.navigate("NoticeDetailScreen")
            // Cleared last, and only when a notice existed.
            viewModel.resetOpenNoticeDetail()
        }
    }
}

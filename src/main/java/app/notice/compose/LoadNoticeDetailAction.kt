/*
 * Moves a notice passed through navigation into the view model. It does nothing when the given
 * state already holds a value. Otherwise it takes the NOTICE_ITEM entry from the current back
 * stack entry's saved state, removes it, logs it and passes it, possibly null, to setNoticeDetail.
 */
package app.notice.compose

import U.*

import androidx.lifecycle.SavedStateHandle
import app.ui2.AppUiUtils
import com.altezo.android.model.NoticeDTO
import com.altezo.android.viewmodel.NoticeViewModel
import androidx.navigation.NavController
import androidx.compose.runtime.MutableState

fun LoadNoticeDetailAction(value: MutableState<Any?>, viewModel: NoticeViewModel, navController: NavController) {
    if (value.value != null) return
    val entry = navController.currentBackStackEntry
    var noticeDTO: NoticeDTO? = null
    if (entry != null) {
        val handle: SavedStateHandle? = entry.savedStateHandle
        if (handle != null) {
            // Read the item once, then drop it from the handle.
            val item = handle.get<Any>("NOTICE_ITEM")
            handle.remove<Any>("NOTICE_ITEM")
            // A missing entry or a missing back stack entry gives null; a value of another type
            // fails the cast.
            noticeDTO = item as NoticeDTO?
        }
    }
    AppUiUtils.requireObjectSelf("NOTICE_ITEM $noticeDTO")
    viewModel.setNoticeDetail(noticeDTO)
}

/*
 * Forwards each value of the view model's bookmark-limit popup stream to a
 * ClearLimitBookmarkCollector that shares the given boolean state.
 */
package app.selectstation

import androidx.compose.runtime.MutableState
import com.altezo.android.viewmodel.SelectStationViewModel
import kotlinx.coroutines.flow.collectLatest

class ShowPopupLimitBookmarkCollector(private val state: MutableState<Boolean>, private val viewModel: SelectStationViewModel) {
    suspend fun collect() {
        viewModel.showPopupLimitBookmark.collectLatest(ClearLimitBookmarkCollector(state, viewModel))
    }
}

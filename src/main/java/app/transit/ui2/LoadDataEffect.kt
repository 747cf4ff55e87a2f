/*
 * Suspend effect that calls viewModel.loadData only while loadingState is false, then always
 * scrolls pageState to pageIndex, after any loadData call.
 */
package app.transit.ui2

import androidx.compose.foundation.pager.PagerState as e_2
import androidx.compose.runtime.MutableState
import com.altezo.android.viewmodel.MyDataTransitViewModel
import kotlinx.coroutines.CoroutineScope

class LoadDataEffect(val loadingState: MutableState<Boolean>, val viewModel: MyDataTransitViewModel, val pageState: e_2, val pageIndex: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!loadingState.value) {
            viewModel.loadData()
        }
        this.pageState.scrollToPage(this.pageIndex)
    }
}

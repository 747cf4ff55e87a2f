package app.actions

import android.content.Context
import androidx.compose.foundation.pager.PagerState
import com.altezo.android.viewmodel.MyDataTransitViewModel

/**
 * The button that ends the edit of MyData's saved routes and searches (TransitEditScreenContent, as
 * app/timetable/select/ActionInvoker's last kind does it): the edited
 * lists are saved, the edit ends, and the click is logged under the page's paid section.
 */
class TransitEditClickAction(
    private val viewModel: MyDataTransitViewModel, private val kind: Int, private val context: Context, private val pagerState: PagerState,
) : () -> Unit {
    override fun invoke() {
        viewModel.saveDataAfterChange()
        viewModel.switchModeEdit()
        val label = when (pagerState.currentPage) {
            0 -> "paid_mydata_section"
            1 -> "paid_mydata_result-transit"
            else -> ""
        }
        if (label.isNotEmpty()) viewModel.logClick("mydata_transit_edit", label)
    }
}

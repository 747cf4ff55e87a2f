package app.transit.compose

import com.altezo.android.model.route.EKNorikaeRouteCellLine
import com.altezo.android.viewmodel.TransitBoardViewModel
import kotlinx.coroutines.CoroutineScope

// Coroutine body that hands the line to the view model's board
class SetBoardAction(private val viewModel: TransitBoardViewModel, private val line: EKNorikaeRouteCellLine?) {

    /**
     * The scope parameter is not used; the line, possibly null, is passed through unchanged.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.setBoard(line!!)
    }

}

/*
 * Runs a saved transit search when a bookmark is clicked, but only outside edit mode. It passes
 * the bookmark's stored search data and both view models to TransitScreen.applyTransitSearch. In
 * edit mode the click does nothing, and it returns Unit in every case.
 */
package app.transit.ui2

import com.altezo.android.model.EKTransitBookMarkModel
import com.altezo.android.model.report.SearchStationData
import com.altezo.android.viewmodel.MyDataTransitViewModel
import com.altezo.android.viewmodel.SharedViewModel

class BookMarkClickAction(
    @JvmField val isEditMode: Boolean,
    @JvmField val item: EKTransitBookMarkModel,
    @JvmField val viewModel: MyDataTransitViewModel,
    @JvmField val sharedViewModel: SharedViewModel?,
    @JvmField val kind: Int
) : Function0<Any?> {

    override fun invoke(): Any? {
        // Both branches of kind run the same check and the same call, so every kind value gives
        // the same result.
        return when (kind) {
            0 -> {
                // Searching is disabled while editing
                if (!isEditMode) {
                    // The search data is read only inside the guard, so a click in edit mode never
                    // touches it.
                    val searchDataForTransit: SearchStationData = item.searchDataForTransit
                    TransitScreen.applyTransitSearch(viewModel, sharedViewModel, searchDataForTransit)
                }
                Unit
            }
            else -> {
                if (!isEditMode) {
                    val searchDataForTransit: SearchStationData = item.searchDataForTransit
                    TransitScreen.applyTransitSearch(viewModel, sharedViewModel, searchDataForTransit)
                }
                Unit
            }
        }
    }
}

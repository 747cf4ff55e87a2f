/*
 * Defers a view model call until the click runs, then passes the stored station to
 * updatePlaceSelected.
 */
package app.home.place

import U.*

import com.altezo.android.model.StationDTO
import com.altezo.android.viewmodel.HomePlaceViewModel

class UpdatePlaceSelectedAction(
    private val viewModel: HomePlaceViewModel,
    private val item: StationDTO,
    private val index: Int
) : Function0<Unit> {

    override fun invoke() {
        when (index) {
            0 -> viewModel.updatePlaceSelected(item)
            else -> viewModel.updatePlaceSelected(item)
        }
    }
}

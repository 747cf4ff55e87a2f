/*
 * Click callback for an airport row. It first makes the picked airport the view model's selected
 * option. It then passes the nav controller, the airport and the type string to
 * AppUiUtils.saveAirplaneSelection. Both branches of the variant switch run the same steps.
 */
package app.airport.select

import U.*

import app.ui3.AppUiUtils
import com.altezo.android.model.AirportDTO
import com.altezo.android.viewmodel.AirplaneSelectOptionViewModel
import androidx.navigation.NavController

class AirportSelectHandler(
    private val viewModel: AirplaneSelectOptionViewModel,
    private val navController: NavController,
    private val type: String,
    private val variant: Int,
) : Function1<AirportDTO, Unit> {

    override fun invoke(dto: AirportDTO) {
        when (variant) {
            0 -> {
                val controller = navController
                val selectedType = type
                viewModel.setSelectedOption(dto)
                // The cast needs the stored NavController to be a NavHostController; any other
                // type throws ClassCastException after the selection is already set.
                AppUiUtils.saveAirplaneSelection(controller as androidx.navigation.NavHostController, dto, selectedType)
            }
            else -> {
                val controller = navController
                val selectedType = type
                viewModel.setSelectedOption(dto)
                AppUiUtils.saveAirplaneSelection(controller as androidx.navigation.NavHostController, dto, selectedType)
            }
        }
    }
}

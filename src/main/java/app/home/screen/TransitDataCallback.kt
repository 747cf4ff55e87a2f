/*
 * Observer that applies a result handed back to the transit screen. callbackType decides how the
 * value is read. With 0, the value is a SelectDateTimeTransitDTO, and its select type and time go
 * into the transit view model. With any other number, the value is a TransitSettingSearchDTO, and
 * its settings go into the view model. In both branches, a set search flag runs
 * AirportField.searchTransit with the tab navigator, both view models and the error listener.
 */
package app.home.screen

import U.*

import androidx.lifecycle.Observer
import androidx.navigation.NavController
import com.altezo.android.model.SelectDateTimeTransitDTO
import com.altezo.android.model.TransitSettingDTO
import com.altezo.android.model.TransitSettingSearchDTO
import com.altezo.android.viewmodel.FacilityNearPageViewModel
import com.altezo.android.viewmodel.TransitViewModel
import listener.ErrorListener
import app.compose.theme.AirportField
import androidx.navigation.NavHostController

class TransitDataCallback(
    private val transitViewModel: TransitViewModel,
    private val tabNavController: NavHostController,
    private val facilityViewModel: FacilityNearPageViewModel,
    private val listenerError: ErrorListener,
    private val mNavController: NavController,
    private val callbackType: Int
) : Observer<Any> {
    /**
     * The casts are unchecked against the real type. If a value of the other DTO arrives, as
     * throws ClassCastException, so each instance must observe only the source that matches its
     * callbackType.
     */
    override fun onChanged(value: Any) {
        val type = callbackType
        when (type) {
            0 -> {
                val value2 = value as SelectDateTimeTransitDTO

                val tabNav = tabNavController
                val errorListener = listenerError
                val navController = mNavController

                val selectType = value2.selectTypeTransit

                val viewModel = transitViewModel
                // Both setters run before the optional search, so the view model already holds the
                // new type and time when searchTransit is called.
                viewModel.setDateSelectType(selectType)
                viewModel.setValueDate(value2.currentTime)

                if (value2.isSearchNow) {
                    val facility = facilityViewModel
                    AirportField.searchTransit(
                        tabNav,
                        viewModel,
                        facility,
                        errorListener,
                        false
                    )
                }

                // Reads the same key from the current back-stack entry's saved state; if there is
                // no current entry, the safe calls make this step do nothing.
                navController.currentBackStackEntry?.savedStateHandle?.get<SelectDateTimeTransitDTO>(
                    "selectDateTimeData"
                )
            }

            else -> {
                val callbackDataTransitSetting = value as TransitSettingSearchDTO

                val value = callbackDataTransitSetting

                val tabNav = tabNavController
                val errorListener = listenerError
                val navController = mNavController

                val transitSettingData: TransitSettingDTO? = value.data
                val viewModel = transitViewModel
                // data is nullable and is passed to setValueConfig as it is, null included.
                viewModel.setValueConfig(transitSettingData)

                if (value.isSearch) {
                    val facility = facilityViewModel
                    // Same call and the same false argument as in the date branch.
                    AirportField.searchTransit(
                        tabNav,
                        viewModel,
                        facility,
                        errorListener,
                        false
                    )
                }

                // Reads the settings key from the current entry's saved state in the same way as
                // the date branch.
                navController.currentBackStackEntry?.savedStateHandle?.get<TransitSettingSearchDTO>(
                    "callbackDataTransitSetting"
                )
            }
        }
    }
}

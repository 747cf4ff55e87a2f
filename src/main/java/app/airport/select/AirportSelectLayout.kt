/*
 * Lays out the airport selection screen as a full-size column holding one lazy list. The list's
 * item content comes from an AppNavigationLambda built from the area list, both airport states,
 * the view model, the selected area code and the NavController. That lambda is remembered, so the
 * same instance is reused across recompositions until one of its inputs is replaced.
 */
package app.airport.select

import U.*

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import app.history.MapConstants
import app.timetable.ui3.AppNavigationLambda
import com.altezo.android.model.AirportDTO
import com.altezo.android.viewmodel.AirplaneSelectOptionViewModel
import androidx.compose.foundation.layout.PaddingValues
import lowered.call

/**
 * Compose lambda that renders airport area layout.
 */
class AirportSelectLayout(
    private val areaState: MutableState<List<AirportDTO.AirportArea>>,
    private val airportState: MutableState<AirportDTO?>,
    private val selectedAirportState: MutableState<AirportDTO?>,
    private val airportViewModel: AirplaneSelectOptionViewModel,
    private val selectedAreaCode: String,
    private val onAirportSelected: NavController,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) = composer.call(changed) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Weight 1f gives the list the height left over in the column, so the lazy list gets a
            // bounded height to scroll within.
            val listModifier = Modifier.weight(1f)
            LazyColumn(
                modifier = listModifier,
                contentPadding = PaddingValues(
                    MapConstants.defaultPadding.dp,
                ),
                content = remember(
                    areaState,
                    airportState,
                    airportViewModel,
                    onAirportSelected,
                    selectedAreaCode,
                    selectedAirportState,
                ) {
                    AppNavigationLambda(
                        areaState,
                        selectedAirportState,
                        airportState,
                        airportViewModel,
                        selectedAreaCode,
                        onAirportSelected,
                    )
                },
            )
        }
    }
}

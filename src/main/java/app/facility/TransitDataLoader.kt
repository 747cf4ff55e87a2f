package app.facility

import U.*

import androidx.compose.runtime.MutableState
import com.altezo.android.model.CityInfoDTO
import com.altezo.android.model.StationInLine
import com.altezo.android.viewmodel.FacilityNearPageViewModel
import kotlin.jvm.internal.Ref

class TransitDataLoader(
    val transit: MutableState<List<Any?>?>,
    val transitSecond: MutableState<List<Any?>?>,
    val extendSchedule: Boolean,
    val viewModel: FacilityNearPageViewModel,
    val station: StationInLine,
    val nearRailCode: Ref.ObjectRef<String?>,
    val cityInfo: Ref.ObjectRef<CityInfoDTO?>,
) {
    suspend operator fun invoke() {
            // Loads only while both lists are still null, so once either has data, later calls do
            // nothing.
            if ((transit.value == null) && (transitSecond.value == null)) {
                // extendSchedule picks which loader fills the data: loadDataTransit when true,
                // loadDataTransitSecond when false.
                if (extendSchedule) {
                    viewModel.loadDataTransit(
                        !station.isTrain,
                        nearRailCode.element,
                        cityInfo.element
                    )
                } else {
                    viewModel.loadDataTransitSecond(
                        !station.isTrain,
                        nearRailCode.element,
                        cityInfo.element
                    )
                }
            }
    }
}

/*
 * Starts the route-list load for a station through one of two FacilityNearPageViewModel calls
 * chosen by extendSchedule. The code and city info are read from their Ref.ObjectRef holders when
 * invoke runs, so changes made to those holders after construction are seen. Nothing is written to
 * the two states here; they serve only as the guard.
 */
package app.facility

import U.*

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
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
            // If either list is non-null, for example transit holds an empty list, no request is
            // made.
            if ((transit.value == null) && (transitSecond.value == null)) {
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

/**
 * FacilityNearKt's first-run load of the two route lists, called with the lists collected at that
 * moment: hands on to TransitDataLoader, so the lists load only while both are still null.
 */
suspend fun FacilityNearPageViewModel.isLoadingSuccess(
    cityInfo: List<Any?>?,
    cityTargetInfo: List<Any?>?,
    isFirst: Boolean,
    stationInLine: StationInLine,
    code: String?,
    lineCityInfo: CityInfoDTO?,
) = TransitDataLoader(
    mutableStateOf(cityInfo),
    mutableStateOf(cityTargetInfo),
    isFirst,
    this,
    stationInLine,
    Ref.ObjectRef<String?>().apply { element = code },
    Ref.ObjectRef<CityInfoDTO?>().apply { element = lineCityInfo },
)()

/*
 * Gathers event handlers for the transit result screen that read shared Compose state and forward
 * requests to TransitResultViewModel or FacilityNearPageViewModel. The prev/next handlers take the
 * selected route's train key from the model held in norikaeState and request data with it.
 * loadNearFacilities fetches nearby hotels or transit only while the matching state is still
 * empty, and isPrimary chooses between the primary and second variants.
 */
package app.transit.result


import U.*
import android.content.Context
import androidx.compose.runtime.MutableState
import app.ui2.AppUiUtils
import com.altezo.android.model.CityInfoDTO
import com.altezo.android.model.StationInLine
import com.altezo.android.model.route.EKNorikaeModel
import com.altezo.android.viewmodel.FacilityNearPageViewModel
import com.altezo.android.viewmodel.SharedViewModel
import com.altezo.android.viewmodel.TransitResultViewModel
import kotlinx.coroutines.CoroutineScope

class TransitResultActions(
    private val scope: CoroutineScope,
    private val searchState: MutableState<*>,
    private val hotelState: MutableState<*>,
    private val selectedState: MutableState<*>,
    val routeIndex: Int,
    val sharedViewModel: SharedViewModel,
    val navController: androidx.navigation.NavController,
    val norikaeState: MutableState<*>,
    val transitViewModel: TransitResultViewModel,
    val tabIndex: Int,
    val context: Context,
    val tabController: androidx.navigation.NavController,
    val lineState: MutableState<*>,
    val isPrimary: Boolean,
    val isFirst: Boolean,
    val pinned: Boolean,
    val expanded: Boolean,
    private val nearHotelState: MutableState<*>,
    private val transitState: MutableState<*>,
    private val transitSecondState: MutableState<*>,
    private val facilityViewModel: FacilityNearPageViewModel,
) {

    fun loadPrevNext(tl: String) {
        AppUiUtils.requireStringSelfAlt("tl: $tl")
        // norikaeState must already hold an EKNorikaeModel. A null value fails the !! with
        // NullPointerException, and a non-model value fails the cast. routeIndex selects which
        // route's previousnextTrainKey is sent.
        val norikaeModel = this.norikaeState.value as EKNorikaeModel?
        val previousnextTrainKey = norikaeModel!!.getRoute(this.routeIndex).previousnextTrainKey
        AppUiUtils.requireStringSelfAlt("pre: $previousnextTrainKey")
        this.transitViewModel.loadDataPrevNext(previousnextTrainKey, tl)
    }

    /**
     * The key is passed first and the index second, the reverse of this method's parameter order.
     */
    fun clickPrevNextCurrent(index: Int, previousNextTrainKey: String) {
        AppUiUtils.requireStringSelfAlt("clickPrevNextCurrent: $index --- $previousNextTrainKey")
        this.transitViewModel.loadDataPrevNextCurrent(previousNextTrainKey, index)
    }

    fun loadNearFacilities(isHotel: Boolean, line: StationInLine?) {
        val facilities = this.facilityViewModel
        val isPrimary = this.isPrimary
        var code: String? = null
        if (isHotel) {
            // Hotels are fetched only when none are loaded yet and a line is given. Train lines
            // send their code with a null cityInfo, and other lines send cityInfo with a null
            // code.
            if (this.nearHotelState.value == null && line != null) {
                var cityInfo: CityInfoDTO? = null
                if (line.isTrain) {
                    code = line.getCode()
                } else {
                    cityInfo = line.cityInfo
                }
                if (isPrimary) {
                    facilities.getNearHotel(line.isTrain, code, cityInfo)
                    return
                } else {
                    facilities.getNearHotelSecond(line.isTrain, code, cityInfo)
                    return
                }
            }
            return
        }
        // Transit data loads only when both the primary and second states are empty, so a result
        // in either one blocks both loads. Unlike the hotel calls, the first argument is
        // !line.isTrain; for example, a train line with isPrimary set gives loadDataTransit(false,
        // code, null).
        if (this.transitState.value == null && this.transitSecondState.value == null && line != null) {
            var cityInfo: CityInfoDTO? = null
            if (line.isTrain) {
                code = line.getCode()
            } else {
                cityInfo = line.cityInfo
            }
            if (isPrimary) {
                facilities.loadDataTransit(!line.isTrain, code, cityInfo)
            } else {
                facilities.loadDataTransitSecond(!line.isTrain, code, cityInfo)
            }
        }
    }
}

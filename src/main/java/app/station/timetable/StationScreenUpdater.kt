/*
 * Restart lambda that calls StationContent again with the arguments captured at its last run. The
 * flags given to invoke are ignored. The saved changedFlags get the low bit set, and that bit
 * keeps StationContent's skip check from matching, so the body runs on each restart.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.station.timetable

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.altezo.android.model.CityInfoDTO
import com.altezo.android.model.LineDirectionItemDTO
import com.altezo.android.model.response.FacilityNearResponse.Response as HouseDtoResponse

class StationScreenUpdater(
    val visible: Boolean,
    val stationName: String,
    val stationCode: String,
    val cityInfo: CityInfoDTO?,
    val lineDirectionList: List<LineDirectionItemDTO?>,
    val transferLines: List<HouseDtoResponse>?,
    val routeLines: List<HouseDtoResponse>?,
    val onItemClick: ((LineDirectionItemDTO) -> Unit),
    val changedFlags: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, flags: Int) {
        val f = updateChangedFlags(changedFlags or 0x1)
        StationContent(
            visible, stationName, stationCode, cityInfo, lineDirectionList, transferLines, routeLines, onItemClick,
            composer, f
        )
    }
}

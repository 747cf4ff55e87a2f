/*
 * Lazy list item that shows the station's routes for a StationDTO built from just the code and
 * name, together with the city info and both line lists.
 */
package app.station.timetable

import D.d_2
import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.facility.showStationRoutes
import com.altezo.android.model.CityInfoDTO
import com.altezo.android.model.LineDirectionItemDTO
import com.altezo.android.model.response.FacilityNearResponse.Response as HouseDtoResponse
import com.altezo.android.model.StationDTO

class StationInfoItem(
    val stationCode: String,
    val stationName: String,
    val cityInfo: CityInfoDTO?,
    val transferLines: List<HouseDtoResponse>?,
    val routeLines: List<HouseDtoResponse>?
) : Function3<LazyItemScope, Composer, Int, Unit> {

    override fun invoke(scope: LazyItemScope, composer: Composer, flags: Int) {
        // The item is drawn unless the composer is skipping and the flags read 0x10 under mask
        // 0x11, which means the 0x10 bit is set and the low bit is clear.
        if (flags and 0x11 != 0x10 || !composer.skipping) {
            d_2.b(composer, c_2.e(Modifier, 12f))
            showStationRoutes(
                StationDTO(code = stationCode, name = stationName),
                cityInfo, false, null, transferLines, routeLines, composer, 0x180
            )
            d_2.b(composer, c_2.e(Modifier, 50f))
        } else {
            composer.skipToGroupEnd()
        }
    }
}

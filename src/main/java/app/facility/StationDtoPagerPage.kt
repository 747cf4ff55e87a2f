/*
 * Renders one pager page for a StationDTO, giving page 0 the transit list and every other page
 * transitSecond through FacilityNearList. Clicks go to a remembered LocationCodeHandler of type 2,
 * so the Boolean from a click becomes the page flag for nearRailCode.
 */
package app.facility

import U.*

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composer
import android.content.Context
import app.transit.result.FacilityNearList
import com.altezo.android.model.response.FacilityNearResponse
import lowered.call
import com.altezo.android.model.StationDTO

class StationDtoPagerPage(
    val isTrain: Boolean,
    val station: StationDTO,
    val transit: List<Any?>,
    val transitSecond: List<Any?>,
    val context: Context,
    val nearRailCode: String,
) : Function4<PagerScope, Int, Composer, Int, Unit> {
    override fun invoke(
        p1: PagerScope,
        p2: Int,
        p3: Composer,
        p4: Int,
    ) {
        val page = p2 == 0
        val code = station.code
        val stationName = station.name
        // takeIf yields null on any page other than 0, which falls through to transitSecond.
        val x = transit.takeIf { page } ?: transitSecond
        val composer = p3
        composer.Y(23615269)
        val changed = composer.i(context) or composer.h(isTrain) or composer.g(nearRailCode)
        // Reuse the remembered click handler unless one of its inputs changed.
        var onClick = composer.rememberedValue()
        if (changed || onClick === Composer.Empty) {
            onClick = LocationCodeHandler(context, 2, nearRailCode, isTrain)
            composer.updateRememberedValue(onClick)
        }
        composer.r(false)
        // A null station code is sent as an empty string.
        composer.call(6) { FacilityNearList(true, isTrain, page, code ?: "", stationName, x as List<FacilityNearResponse.Response>, onClick as (Boolean) -> Unit) }
    }
}

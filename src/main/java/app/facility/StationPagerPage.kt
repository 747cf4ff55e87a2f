/*
 * Renders one pager page for a StationInLine, giving page 0 the transit state and other pages
 * transitSecond through FacilityNearList. Because both MutableState values are read during
 * composition, a later change to either re-runs this page. Clicks go to a remembered
 * StationCodeHandler of type 2, which opens the housing page for nearRailCode with the clicked
 * flag.
 */
package app.facility

import U.*

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import android.content.Context
import app.transit.result.FacilityNearList
import com.altezo.android.model.response.FacilityNearResponse
import lowered.call
import com.altezo.android.model.StationInLine

class StationPagerPage(
    val `$station`: StationInLine,
    val nearRailCode: String,
    val transit: MutableState<List<Any?>?>,
    val transitSecond: MutableState<List<Any?>?>,
    val context: Context,
) : Function4<PagerScope, Int, Composer, Int, Unit> {

    override fun invoke(
        p1: PagerScope,
        p2: Int,
        p3: Composer,
        p4: Int,
    ) {
        val item = p2

        val isLine = `$station`.isTrain
        val scheduleState = item == 0
        val title = `$station`.getName()
        // A state that is still null, for example before any load, shows as an empty list.
        val listItem = if (item == 0) (transit.value ?: listOf()) else (transitSecond.value ?: listOf())

        val composer = p3
        composer.Y(-1916504912)
        val changed = composer.i(context) or composer.i(`$station`) or composer.g(nearRailCode)
        // Reuse the remembered click handler unless one of its inputs changed.
        var onClick = composer.rememberedValue()
        // Composer.Empty marks an empty remembered slot, so the handler is also built on first use.
        if (changed || onClick === Composer.Empty) {
            onClick = StationCodeHandler(context, `$station`, nearRailCode, 2)
            composer.updateRememberedValue(onClick)
        }
        composer.r(false)

        // Unlike StationDtoPagerPage, this passes false as the first argument and nearRailCode,
        // not the station's own code, as the code.
        composer.call(6) { FacilityNearList(
            false, isLine, scheduleState, nearRailCode, title,
            listItem as List<FacilityNearResponse.Response>,
            onClick as (Boolean) -> Unit,
        ) }
    }
}

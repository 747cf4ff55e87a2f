/*
 * Wraps the captured facility cell, station code and four flags as a two-argument function that,
 * given a Composer in p1, emits FacilityNearItem with those same values and ignores p2.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.transit.result

import androidx.compose.runtime.Composer
import runtime.RuntimeHelpers
import lowered.call

import com.altezo.android.model.response.FacilityNearResponse

class CellContentLambda(
    @JvmField val flag1: Boolean,
    @JvmField val flag2: Boolean,
    @JvmField val flag3: Boolean,
    @JvmField val stationCode: String,
    @JvmField val cell: FacilityNearResponse.Response,
    @JvmField val flag4: Boolean,
    @JvmField val detourFlags: Int,
) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        // Bit 0 of detourFlags is forced on before the update, so a value of 6 goes in as 7.
        val i = RuntimeHelpers.updateChangedFlags(detourFlags or 1)
        composer.call(i) { FacilityNearItem(flag1, flag2, flag3, stationCode, cell, flag4) }
        return Unit
    }
}

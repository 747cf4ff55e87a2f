/*
 * Callback that opens a housing page for a fixed code with the station's isTrain flag; type 0
 * sends false, type 1 true, and StationPagerPage uses type 2 to pass the argument on.
 */
package app.facility

import U.*

import android.content.Context
import com.altezo.android.model.StationInLine
import app.history.CommonUtils as PageUtils

class StationCodeHandler(
    val context: Context,
    val station: StationInLine,
    val code: String,
    val type: Int,
) : Function1<Boolean?, Unit> {
    override fun invoke(p1: Boolean?) {
        when(type) {
            0 -> {
                PageUtils.openHousingPage(context, code, false, station.isTrain)
            }
            1 -> {
                PageUtils.openHousingPage(context, code, true, station.isTrain)
            }
            else -> {
                // A null argument makes the Boolean cast throw.
                PageUtils.openHousingPage(context, code, p1 as Boolean, station.isTrain)
            }
        }
    }
}

/*
 * Acts as a one-argument callback whose meaning depends on type and on what its untyped context
 * and code actually hold. Among types 0 to 2, only type 2 uses the argument, forwarding it as the
 * page flag; StationDtoPagerPage builds it that way.
 */
package app.facility

import U.*

import androidx.compose.runtime.MutableState
import android.content.Context
import android.location.Location
import com.altezo.android.viewmodel.TimetableSelectStationViewModel
import com.google.android.gms.maps.model.LatLng
import app.history.CommonUtils as PageUtils

// Shared handler: types 0..2 open a page for a code, any other type handles a location result.
class LocationCodeHandler(
    val context: Any,
    val type: Int,
    val code: Any,
    val isTrain: Boolean,
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when(type) {
            0 -> {
                PageUtils.openHousingPage(context as Context, code as String, false, isTrain)
            }
            1 -> {
                PageUtils.openHousingPage(context as Context, code as String, true, isTrain)
            }
            2 -> {
                PageUtils.openHousingPage(context as Context, code as String, p1 as Boolean, isTrain)
            }
            else -> {
                (p1 as Location?)?.let {
                    (context as MutableState<Boolean>).value = false
                    // Other types expect context to be a MutableState<Boolean> and code a
                    // TimetableSelectStationViewModel; a null Location does nothing at all.
                    val latlng = LatLng(it.latitude, it.longitude)
                    // isTrain true passes 0 to getNearStation, false passes 1.
                    if (isTrain) {
                        (code as TimetableSelectStationViewModel).getNearStation(latlng, 0)
                    } else {
                        (code as TimetableSelectStationViewModel).getNearStation(latlng, 1)
                    }
                }
            }
        }
    }
}

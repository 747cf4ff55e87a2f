/*
 * Wraps a fixed set of arguments so norikaeAlarmCard can be called later as a function that takes
 * a Composer.
 */
package app.alarm.ui

import U.*

import androidx.compose.runtime.Composer
import com.altezo.android.model.BriraRelDTO
import com.altezo.android.model.route.EKNorikaeRouteModel
import com.google.android.gms.maps.model.LatLng

class NorikaeRouteContent(
    val isFirstFlag: Boolean,
    val isSecondFlag: Boolean,
    val location: LatLng?,
    val isThirdFlag: Boolean,
    val norikaeRouteModel: EKNorikaeRouteModel,
    val isFourthFlag: Boolean,
    val timeAlarms: List<BriraRelDTO>,
    val onAlarmChecked: Function1<Int, Unit>,
    val changed: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, ignoredChanged: Int) {
        // The stored changed value is used instead of the one passed in, with its lowest bit
        // forced on: changed 4 becomes 5 before U.e_2.P receives it.
        val updatedFlags = U.e_2.P(changed or 1)
        norikaeAlarmCard(
            isFirstFlag,
            isSecondFlag,
            location,
            isThirdFlag,
            norikaeRouteModel,
            isFourthFlag,
            timeAlarms,
            onAlarmChecked,
            composer,
            updatedFlags
        )
    }
}

/*
 * Supplies page content for a pager. Every page index draws the same norikaeAlarmCard from the
 * stored model, alarms and flags, so pages differ only in the "Tab: index" string passed to
 * a.b_2.Q.
 */
package app.alarm.ui

import U.*

import androidx.compose.foundation.pager.PagerScope

import androidx.compose.runtime.Composer
import com.altezo.android.model.BriraRelDTO
import com.altezo.android.model.route.EKNorikaeRouteModel
import com.google.android.gms.maps.model.LatLng

class NorikaeRoutePageContent(
    val norikaeRouteModel: EKNorikaeRouteModel?,
    val isFirstFlag: Boolean,
    val isSecondFlag: Boolean,
    val location: LatLng?,
    val isThirdFlag: Boolean,
    val isFourthFlag: Boolean,
    val timeAlarms: List<BriraRelDTO>,
    val onAlarmChecked: Function1<Int, Unit>
) : Function4<PagerScope, Int, Composer, Int, Unit> {
    override fun invoke(pagerScope: PagerScope, index: Int, composer: Composer, changed: Int) {
        a.b_2.Q("Tab: $index")
        val model = norikaeRouteModel
        // With no route model, the page stays empty and no card is drawn.
        if (model != null) {
            // Changed flags are passed as 0 here, unlike in NorikaeRouteContent.
            norikaeAlarmCard(
                isFirstFlag,
                isSecondFlag,
                location,
                isThirdFlag,
                model,
                isFourthFlag,
                timeAlarms,
                onAlarmChecked,
                composer,
                0
            )
        }
    }
}

/*
 * Holds a route header cell with its date, time, flags, two modifiers and six click handlers, and
 * when invoked in a composition draws it through RouteCellDetail.
 */
package app.transit.result

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.altezo.android.model.route.EKNorikaeRouteCellHeader

class ShowCaseCellLambda(
    private val modifierShowCaseScreenshot: Modifier,
    private val modifierShowCaseAlarm: Modifier,
    private val cell: EKNorikaeRouteCellHeader,
    private val date: String,
    private val timeValue: Long,
    private val flagOne: Boolean,
    private val flagTwo: Boolean,
    private val intValue: Int,
    private val flagThree: Boolean,
    private val clickShare: () -> Unit,
    private val clickBookmark: () -> Unit,
    private val clickScreenshot: () -> Unit,
    private val clickAlarm: () -> Unit,
    private val clickCommute: () -> Unit,
    private val clickPrice: () -> Unit
) {
    @Composable
    operator fun invoke() {
        // Arguments keep constructor order; the three Booleans and six click lambdas share types,
        // so swapped entries would compile but wire buttons or states to the wrong place.
        RouteCellDetail(
            modifierShowCaseScreenshot,
            modifierShowCaseAlarm,
            cell,
            date,
            timeValue,
            flagOne,
            flagTwo,
            intValue,
            flagThree,
            clickShare,
            clickBookmark,
            clickScreenshot,
            clickAlarm,
            clickCommute,
            clickPrice
        )
    }
}

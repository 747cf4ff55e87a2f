/*
 * Captures everything one line section of a route needs and, when invoked from a composition,
 * draws it by passing all seventeen values unchanged to RouteLineCell.
 */
package app.transit.result

import androidx.compose.runtime.Composable
import com.altezo.android.model.StationInLine
import com.altezo.android.model.route.EKNorikaeRouteCellLine

class LineTransitCellLambda(
    private val cell: EKNorikaeRouteCellLine,
    private val lineCode: String?,
    private val fromStation: StationInLine?,
    private val toStation: StationInLine?,
    private val lineLabel: String?,
    private val lineTransitInfo: List<*>,
    private val firstValue: Int,
    private val secondValue: Int,
    private val textOne: String?,
    private val textTwo: String?,
    private val textThree: String?,
    private val lineCallback: TransitResultCallbacks,
    private val fare: String,
    private val flagOne: Boolean,
    private val typeTicket: String,
    private val flagTwo: Boolean,
    private val count: Int?
) {
    @Composable
    operator fun invoke() {
        // Arguments must follow RouteLineCell's parameter order: three nullable texts, two Ints
        // and two Booleans share types, so a swap would still compile but show the wrong values.
        RouteLineCell(
            cell,
            lineCode,
            fromStation,
            toStation,
            lineLabel,
            lineTransitInfo,
            firstValue,
            secondValue,
            textOne,
            textTwo,
            textThree,
            lineCallback,
            fare,
            flagOne,
            typeTicket,
            flagTwo,
            count
        )
    }
}

package app.transit.result

import androidx.compose.runtime.Composable
import com.altezo.android.model.route.EKNorikaeRouteCellRiding

/**
 * Captures a riding cell's arguments so it can be rendered later as a composable.
 */
class RidingCellLambda(
    private val cell: EKNorikaeRouteCellRiding,
    private val startTime: Long,
    private val endTime: Long,
    private val lineName: String?,
    private val isCommute: Boolean,
    private val typeTicket: String,
    private val fare: String
) {
    @Composable
    operator fun invoke() {
        // Arguments pass through in constructor order; the two packed colours (the line above and below) as Colors.
        RidingCell(cell, androidx.compose.ui.graphics.Color(startTime.toULong()), androidx.compose.ui.graphics.Color(endTime.toULong()), lineName, isCommute, typeTicket, fare)
    }
}

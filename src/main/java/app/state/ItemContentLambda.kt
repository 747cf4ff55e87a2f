/*
 * Binds one captured value to one of twelve item composables and runs that call when invoked with
 * a Composer and an int, returning Unit. Every branch takes just f1, the composer and the
 * normalized mask.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.state

import app.ads.AdViewHolder
import app.compose.theme.InfoComposables
import app.compose.theme.ListComposables
import app.compose.theme.StationBoardComposables
import app.holiday.calendar.CalendarComposables
import app.report.ReportComposables
import app.route.compose.NorikaeComposables
import app.traffic.TrafficComposables
import app.ui.busfacility.BusFacilityComposables
import com.altezo.android.model.BusFacilityDTO
import com.altezo.android.model.LineTrafficDTO
import com.altezo.android.model.MessageDTO
import com.altezo.android.model.NoticeDTO
import com.altezo.android.model.StationDataBoard
import com.altezo.android.model.report.EKReportDirectionCell
import com.altezo.android.model.report.EKReportStationCell
import com.altezo.android.model.route.EKNorikaeModel
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.runtime.MutableState

/**
 * Composable item bodies called with a composer and a changed mask; [kind] selects which one
 * and [f1] is the single captured value.
 */
class ItemContentLambda(
    private val f1: Any?,
    private val changed: Int,
    private val kind: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * Arguments arrive untyped; p2 must be an Int or the cast throws, yet its value is ignored in
     * favour of the captured changed mask.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        val composer = p1 as Composer?
        p2 as Int
        // The lowest bit of the captured mask is forced on before normalization, the same for
        // every branch.
        val flags = updateChangedFlags(changed or 1)
        // Kinds 0 to 10 pick a specific call; 11 and any value outside that range reach the
        // passenger door branch.
        when (kind) {
            0 -> SectionComposables.CommentSectionRoute(f1 as AdViewHolder, composer, flags)
            1 -> com.bumptech.glide.d_2.k(f1 as EKReportDirectionCell, composer, flags)
            2 -> ReportComposables.StationIndexComponent(f1 as EKReportStationCell, composer, flags)
            3 -> TrafficComposables.TrafficDetailItem(f1 as LineTrafficDTO.Detail, composer, flags)
            4 -> CalendarComposables.CalendarSwitch(f1 as MutableState<Boolean>, composer, flags)
            // Kinds 5, 6, 9 and 10 cast to nullable types and pass a null f1 through; the other
            // branches require a non-null f1 of the expected type.
            5 -> StationBoardComposables.showStationBoardHeader(f1 as StationDataBoard?, composer, flags)
            6 -> NorikaeComposables.NorikaeResult(f1 as EKNorikaeModel?, composer, flags)
            7 -> InfoComposables.noticeItem(f1 as NoticeDTO, composer, flags)
            8 -> InfoComposables.messageItem(f1 as MessageDTO, composer, flags)
            9 -> ListComposables.AirportList(f1 as List<*>?, composer, flags)
            10 -> BusFacilityComposables.BusFacilityContent(f1 as BusFacilityDTO?, composer, flags)
            else -> BusFacilityComposables.PassengerDoorComponent(f1 as BusFacilityDTO.PassengerDoor, composer, flags)
        }
        return Unit
    }
}

/*
 * Invoked as a click action. Kind 0 builds the flight's ticket link, choosing the JAL or non-JAL
 * variant, and any other kind builds a hotel search URL. Both branches pass the context and the
 * URL to d_2.g0.
 */
package airplane.timetable.ui

import U.*

import app.data.TicketLinkHelper
import com.bumptech.glide.d_2
import com.altezo.android.model.AirplaneDataDTO
import detail.AirplaneDetailCallback

/** Opens the ticket link of a flight ([kind] 0), or the link built from the saved route and date. */
class TicketLinkAction(
    private val callback: AirplaneDetailCallback,
    private val data: AirplaneDataDTO,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                // Both branches require the callback to be a Callback; otherwise the cast throws.
                val detail = callback as Callback
                d_2.g0(
                    detail.context,
                    if (data.isJAL()) data.getLinkTicketJAL(
                        detail.airCondition.value,
                        detail.context
                    )
                    else data.getLinkTicketDifJAL(detail.airCondition.value, detail.context)
                )
            }
            else -> {
                val detail = callback as Callback
                val info = detail.airCondition.value
                // Nothing happens unless both the air condition and the saved search data are
                // present.
                if (info != null) {
                    val save = detail.dataSave.value
                    if (save != null) {
                        // Missing departure or arrival codes, or a missing date, become empty
                        // strings instead of skipping the call.
                        val url = TicketLinkHelper.buildHotelSearchUrl(
                            detail.context,
                            save.departure?.code ?: "",
                            save.arrival?.code ?: "",
                            detail.airCondition.value?.date?.date2 ?: "",
                            "EKTAA"
                        )
                        d_2.g0(detail.context, url)
                    }
                }
            }
        }
    }

}

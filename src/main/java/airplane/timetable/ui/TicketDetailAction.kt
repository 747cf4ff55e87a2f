/*
 * Invoked as a click action: kind 0 works on the hotel link, and any other kind reloads the ticket
 * detail and shows a toast.
 */
package airplane.timetable.ui

import U.*

import android.content.Context
import com.bumptech.glide.d_2
import com.bumptech.glide.AppUtils
import com.altezo.android.R
import com.altezo.android.viewmodel.AirplaneTimeTableDetailModel

/** Opens the hotel link ([kind] 0, requesting it when not loaded yet) or reloads the ticket detail. */
class TicketDetailAction(
    private val viewModel: AirplaneTimeTableDetailModel,
    private val context: Context,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                // The link value must be non-null for this cast. When it is empty, the link is
                // only requested, so a further click is needed to open it.
                if ((viewModel.getLinkHotelRef().value as CharSequence).isNotEmpty()) {
                    AppUtils.openLink(context, viewModel.getLinkHotelRef().value)
                } else viewModel.getHotelLinkRef()
            }
            else -> {
                viewModel.refreshData()
                viewModel.showToast(
                    context.getString(R.string.msg_reload_ticket_detail)
                )
            }
        }
    }
}

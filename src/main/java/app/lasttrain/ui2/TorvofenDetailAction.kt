/*
 * Runs the detail screen's hotel and reload actions, chosen by kind, against the shared detail
 * view model.
 */
package app.lasttrain.ui2

import android.content.Context
import com.bumptech.glide.AppUtils
import com.altezo.android.R
import com.altezo.android.viewmodel.TorvofenTimetableDetailViewModel

// kind 0 opens the hotel link (or requests it), anything else reloads the detail data.
class TorvofenDetailAction(
    val viewModel: TorvofenTimetableDetailViewModel,
    val context: Context,
    val kind: Int,
) : Function0<Unit> {

    override fun invoke() {
        when (kind) {
            0 -> {
                // An empty link does not open anything in this call; it only asks the view model
                // for the link through getHotelLinkRef.
                if (viewModel.linkHotelRef.value.length > 0) {
                    AppUtils.openLink(context, viewModel.linkHotelRef.value)
                } else {
                    viewModel.getHotelLinkRef()
                }
            }
            else -> {
                // The reload is started before the toast text is fetched, so the message appears
                // while the refresh is under way.
                viewModel.refreshData()
                viewModel.showToast(context.getString(R.string.msg_reload_ticket_detail))
            }
        }
    }
}

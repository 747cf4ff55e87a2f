/*
 * Runs one of three actions chosen by kind, each starting from the train held by callback. Kind 0
 * serializes the whole data save into a route string and navigates with it, and the other kinds
 * pass one of the train's two links with the context to d_2.g0.
 */
package app.lasttrain.ui2

import app.ui2.AppUiUtils
import com.bumptech.glide.d_2
import com.altezo.android.model.TorvofenTimetableDataSave
import com.google.gson.Gson
import androidx.navigation.NavController

// kind 0 opens the ticket price screen, 1 the ticket link, anything else the travel link.
class TorvofenActionCallback(val callback: Peer, val kind: Int) : Function0<Unit> {

    override fun invoke() {
        when (kind) {
            0 -> {
                val train = callback.train
                AppUiUtils.logMessage("openTicketPrice " + train.trainIndex)
                // The non-null assertion and the cast throw if dataSave holds null or any other
                // type, so this branch needs a loaded TorvofenTimetableDataSave.
                val save = callback.dataSave.value!! as TorvofenTimetableDataSave
                val trainIndex = train.trainIndex
                // The save becomes JSON in searchData, and the index is appended as text, so an
                // index of 3 ends the route with "&train_index=3".
                val route = String.format("TorvofenTicket_Screen?searchData=%s&train_index=%s", Gson().toJson(save), trainIndex)
                callback.navController.navigate(route)
            }
            1 -> {
                val train = callback.train
                AppUiUtils.logMessage("travelTorvoFenTicketUrl : " + train.linkTicket)
                d_2.g0(callback.context, train.linkTicket)
            }
            else -> {
                val train = callback.train
                AppUiUtils.logMessage("travelAffiliateUrl : " + train.linkTravel)
                d_2.g0(callback.context, train.linkTravel)
            }
        }
    }
}

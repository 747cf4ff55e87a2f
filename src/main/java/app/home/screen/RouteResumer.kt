/*
 * Decides where the home screen goes on resume. While the main activity found from the context
 * holds a pending pair, it does nothing. When no route was saved on exit, it shows the welcome
 * state. Otherwise it navigates either to the transit summary or to the first result route of the
 * saved search.
 */
package app.home.screen

import U.*

import android.content.Context
import com.bumptech.glide.ActivityFinder
import com.altezo.android.viewmodel.SharedViewModel
import com.altezo.android.viewmodel.TransitViewModel
import com.google.gson.Gson
import androidx.navigation.NavHostController
import androidx.compose.runtime.MutableState

class RouteResumer(
    private val dateState: MutableState<Long?>,
    private val context: Context,
    private val sharedViewModel: SharedViewModel,
    private val transitViewModel: TransitViewModel,
    private val navigator: NavHostController
) {
    fun resume() {
        val app = ActivityFinder.findMainActivity(context)
        // A null activity also yields null here, so the check falls through and resumption
        // continues.
        if (app?.pendingPair != null) return
        val isExitSaved = transitViewModel.isExitSaveRoute()
        if (!isExitSaved) {
            sharedViewModel.setShowWelcome()
        } else {
            if (transitViewModel.isDisplaySummary()) {
                navigator.navigate(
                    "TransitSummary?dataSearch=%s".format(Gson().toJson(null as Any?))
                )
            } else {
                val date = transitViewModel.dateSelectType
                // With no chosen date, the search time falls back to the current time in
                // milliseconds.
                val dateSelect = dateState.value ?: System.currentTimeMillis()
                navigator.navigate(
                    "TransitResultRoute?indexRoute=%s&isAdvice=%s&typeSearch=%s&isFromTop=%s&dateSearch=%s".format(
                        0,
                        false,
                        date,
                        true,
                        dateSelect
                    )
                )
            }
        }
    }
}

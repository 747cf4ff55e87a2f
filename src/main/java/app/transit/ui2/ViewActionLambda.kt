/*
 * Click handlers for transit, report, withdrawal, support, facility and commute screens. Each is a
 * Function0 that captures its view model, Compose state or NavController when it is built and acts
 * only when invoked. None keeps state of its own: they read and write the State and MutableState
 * objects handed to them, so the caller owns those. ViewActionLambda9 sets a confirm-dialog flag
 * once a message exists, and ViewActionLambda3, given such a flag, reports the message and clears
 * the flag. Navigation handlers push a route, pass a result back through the previous entry's
 * savedStateHandle and then pop, or pop unless at the root.
 */
package app.transit.ui2

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.membership.RouteHelper
import app.text.ComposeUtils
import app.navigation.navigateTo
import app.ui.overlay.cancel
import app.ui.overlay.Callback
import com.bumptech.glide.d_2
import com.altezo.android.R
import com.altezo.android.model.EKTransitBookMarkModel
import com.altezo.android.model.SelectOptionData
import com.altezo.android.model.StationInLine
import com.altezo.android.viewmodel.CommuteSettingViewModel
import com.altezo.android.viewmodel.FacilityNearPageViewModel
import com.altezo.android.viewmodel.MyDataTransitViewModel
import com.altezo.android.viewmodel.MyDataViewModel
import com.altezo.android.viewmodel.ReportViewModel
import com.altezo.android.viewmodel.SharedViewModel
import com.altezo.android.viewmodel.SupportViewModel
import com.altezo.android.viewmodel.WithdrawnViewModel

// ── view/action helpers ─────────────────────────────────────────────────────

class ViewActionLambda(
    private val viewModel: MyDataTransitViewModel,
    private val item: EKTransitBookMarkModel,
    private val isDisplayErrorMaxSize: MutableState<Boolean>
) : Function0<Unit> {
    /**
     * Adds the bookmark unless the view model reports the limit is reached. In that case it only
     * raises the error flag and adds nothing.
     */
    override fun invoke() {
        if (viewModel.isMaxItemTransitBookMark()) {
            // The flag is only ever set to true here; clearing it is left to whatever shows the
            // error.
            isDisplayErrorMaxSize.value = true
        } else {
            viewModel.addTransitBookmark(item)
        }
    }
}

class ViewActionLambda2(
    private val viewModel: MyDataViewModel,
    private val context: Context,
    private val tabController: NavHostController
) : Function0<Unit> {
    override fun invoke() {
        // Opens the alarm screen only when an alarm is set. Otherwise it puts the error text into
        // the view model instead of navigating.
        if (viewModel.isSetAlarm()) {
            // With -1 the route becomes TransitAlarmScreen?indexRoute=-1.
            val routeWithParams = "TransitAlarmScreen?indexRoute=%s".format(-1)
            NavController.navigateTo(tabController, routeWithParams,null,6)
        } else {
            viewModel.setErrorValue(context.getString(R.string.support_alarm_no_set_message))
        }
    }
}

class ViewActionLambda3(
    private val viewModel: ReportViewModel,
    private val message: State<String>,
    private val showConfirmDialog: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        // A fixed reason string goes with the user's message. The message is read when the button
        // is clicked, not when the handler is built.
        val reasonStr = "\u305d\u306e\u4ed6"
        viewModel.report(message.value, reasonStr)
        // The dialog closes right after report is called, whatever the outcome of the report.
        showConfirmDialog.value = false
    }
}

class ViewActionLambda4(
    private val focusManager: FocusManager,
    private val cancelHandler: Callback?,
    private val viewModel: WithdrawnViewModel
) : Function0<Unit> {
    override fun invoke() {
        // The pending cancel handler runs first, if there is one. Focus is then cleared, and only
        // after that does the withdrawal start.
        cancelHandler?.cancel()
        focusManager.clearFocus()
        viewModel.withdrawn()
    }
}

class ViewActionLambda5(
    private val selectedOption: State<List<SelectOptionData>>,
    private val typeOption: String,
    private val navController: NavController
) : Function0<Unit> {
    override fun invoke() {
        val arrayList = selectedOption.value
        // Picks the saved-state key for the result from the filter type; any other type falls to
        // the else branch.
        val idValue = when (typeOption) {
            "torvofen_filter_type" -> {
                "torvofenFilterTrain"
            }
            "airplane_filter_type" -> {
                "airplaneFilterCompany"
            }
            else -> {
                ""
            }
        }
        val result = mutableListOf<SelectOptionData>()
        // If the option with value "-1" is among the selections, only that option is returned. For
        // example, values [-1, 3, 5] give [-1], while [3, 5] are passed on whole.
        var isIndex = arrayList.indexOfFirst { it.value == "-1" }
        if (isIndex != -1) {
            result.add(arrayList.get(isIndex))
        } else {
            result.addAll(arrayList)
        }
        // With no previous entry nothing is stored, yet the pop below still runs.
        navController.previousBackStackEntry?.savedStateHandle?.set(idValue, result)
        ComposeUtils.popIfNotRoot(navController)
    }
}

class ViewActionLambda6(
    private val viewModel: SupportViewModel,
    private val sharedViewModel: SharedViewModel,
    private val url: String
) : Function0<Unit> {
    override fun invoke() {
        val replaceUrl = "https://transit.example/help/app/introduce/premium"
        val eventAction = "paid_common_admission"
        // Only the premium help address switches the bottom tab to MyDataNavTab and sets the route
        // built from 1, 2 and the event name. Any other url skips this step.
        if (url == replaceUrl) {
            sharedViewModel.setBottomTabRoute("MyDataNavTab")
            sharedViewModel.setTabMyDataRoute(RouteHelper.createRoute(1, 2, eventAction, null))
        }
        // The click is logged for every url, whether it matched or not.
        viewModel.logClick("", eventAction)
    }
}

class ViewActionLambda7(
    private val viewModel: FacilityNearPageViewModel,
    private val context: Context,
    private val station: StationInLine
) : Function0<Unit> {
    override fun invoke() {
        // The view model builds the link for this station, and the link is then opened with the
        // given context.
        val bookingUrl = viewModel.getHotelLinkRef(station)
        com.bumptech.glide.AppUtils.openLink(context, bookingUrl)
    }
}

class ViewActionLambda8(
    private val viewModel: CommuteSettingViewModel,
    private val navController: NavController,
    private val editMode: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        val currentStatus = editMode.value
        // Acts as the back action. In edit mode it leaves edit mode and reloads the data instead
        // of leaving the screen. Outside edit mode it pops unless at the root.
        if (currentStatus) {
            editMode.value = false
            viewModel.getData()
        } else {
            ComposeUtils.popIfNotRoot(navController)
        }
    }
}

class ViewActionLambda9(
    private val message: State<String>,
    private val showEmptyContentWarningDialog: MutableState<Boolean>,
    private val showConfirmDialog: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        // An empty message shows the warning dialog; any text opens the confirm dialog instead.
        if (message.value.isEmpty()) {
            showEmptyContentWarningDialog.value = true
        } else {
            showConfirmDialog.value = true
        }
    }
}

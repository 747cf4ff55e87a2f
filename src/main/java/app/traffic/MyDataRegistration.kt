/*
 * A callback that logs the click, then either saves the line as user data for premium users or
 * passes a RouteHelper route built from the same two log identifiers to the nav controller.
 */
package app.traffic

import U.*

import android.content.Context
import androidx.compose.runtime.MutableState
import app.membership.RouteHelper
import app.timetable.select.ScreenEventHandler
import com.altezo.android.viewmodel.TrafficViewModel
import androidx.navigation.NavController as s_2

class MyDataRegistration(
    val viewModel: TrafficViewModel,
    val relationId: String,
    val relationName: String?,
    val lineName: String,
    val navController: s_2,
    val context: Context,
    val showAlertBookmarkLimit: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.logClick(
            "status_result",
            "paid_mydata_status-train"
        )

        if (viewModel.isUserPremium()) {
            viewModel.setMyData(
                lineId = relationId,
                lineName = relationName ?: lineName,
                onToast = ScreenEventHandler(viewModel, 6, context, showAlertBookmarkLimit)
            )
        } else {
            navController.r(
                RouteHelper.buildRoute(0, 4, "paid_mydata_status-train", "status_result")
            )
        }
    }
}

package airplane.timetable.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.lasttrain.ui2.TimetableComposableSingletons
import app.compose.resources.UiComponents
import app.membership.RouteHelper
import app.ui.dialog.HotelList
import com.altezo.android.R
import com.altezo.android.model.AirplaneDataDTO
import com.altezo.android.model.AirplaneTimetableDataSave
import com.altezo.android.model.HotelDTO
import com.altezo.android.model.response.AirplaneDetailResponse
import com.bumptech.glide.d_2
import com.altezo.android.viewmodel.AirplaneTimeTableDetailModel
import lowered.call
import androidx.navigation.NavController

// The pieces of the airplane result that its content (AirplaneTimetableContent, TimetableListBuilder)
// calls.

/** The summary's action (kind 1, 逆区間): the model searches the way back. */
class DetailModelAction(private val viewModel: AirplaneTimeTableDetailModel, private val kind: Int) : () -> Unit {
    override fun invoke() = viewModel.reverseDataDisplay()
}

/** The captured image's body: AirplaneResultContent (the flights by hour and the search's condition). */
@Suppress("UNCHECKED_CAST")
class CaptureRouteContent(
    private val timetableLoaded: MutableState<*>,
    private val flights: MutableState<*>,
    private val condition: MutableState<*>,
    private val callback: Callback,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = composer.call(changed) {
        AirplaneResultContent(
            timetableLoaded as MutableState<Boolean>, flights as MutableState<Map<String, List<AirplaneDataDTO>>>,
            condition as MutableState<AirplaneDetailResponse.AirCondition>, callback,
        )
    }
}

/** The captured image's slots, as the torvofen timetable's: a gap under the header, the app's name at the foot, nothing over it; a progress dialog while capturing. */
object AirplaneTimetableSlots {
    @JvmField val captureMiddleSlot = TimetableComposableSingletons.headerContent
    @JvmField val captureFooterSlot = TimetableComposableSingletons.footerContent
    @JvmField val captureEndSlot = TimetableComposableSingletons.overlayContent
    @JvmField val captureDialogContent = TimetableComposableSingletons.dialogContent
}

/**
 * The result's actions: ルートを保存 (for members; others are offered the membership, as
 * airplane.timetable.ScreenActionLambda kind 1 does), the screenshot ([onCapture]) and the reload.
 */
@Composable
fun BottomActionBar(viewModel: AirplaneTimeTableDetailModel, navController: NavController, onCapture: () -> Unit) {
    val context = LocalContext.current
    val isBookMark = viewModel.isBookMark().collectAsState()
    Row(Modifier.fillMaxWidth().padding(horizontal = 4.dp), horizontalArrangement = Arrangement.SpaceBetween) {
        TextButton(onClick = {
            if (viewModel.isUserPremium()) {
                if (!isBookMark.value && viewModel.saveRoute()) viewModel.showToast(context.getString(R.string.toast_my_data_saved))
            } else {
                navController.navigate(RouteHelper.buildRoute(0, 6, "paid_mydata_result-timetable", null))
            }
        }, enabled = !isBookMark.value, contentPadding = ActionPadding) { ActionText(R.string.bookmark_route) }
        TextButton(onClick = onCapture, contentPadding = ActionPadding) { ActionText(R.string.screenshot) }
        TextButton(onClick = remember(viewModel, context) { TicketDetailAction(viewModel, context, 1) }, contentPadding = ActionPadding) {
            ActionText(R.string.reload)
        }
    }
}

private val ActionPadding = PaddingValues(horizontal = 6.dp)

@Composable
private fun ActionText(id: Int) = Text(UiComponents.stringResource(id), fontSize = 13.sp, maxLines = 1)

/**
 * The hotels near the arrival airport (HotelList for an airport): a tap opens a hotel's plans, the
 * link under three hotels the whole list (TicketDetailAction kind 0).
 */
@Composable
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun FacilityNearContent(dataHotel: MutableState<Any?>, statusHotelPageLoaded: Boolean, dataSave: MutableState<Any?>, viewModel: AirplaneTimeTableDetailModel) {
    val context = LocalContext.current
    HotelList(
        (dataHotel.value as? List<*>).orEmpty().filterIsInstance<HotelDTO>(),
        (dataSave.value as AirplaneTimetableDataSave?)?.arrival?.airportName.orEmpty(),
        AIRPORT_RTEKIT, null,
        { hotel -> d_2.g0(context, hotel.getPlanListUrl(AIRPORT_RTEKIT)) },
        remember(viewModel, context) { TicketDetailAction(viewModel, context, 0) },
    )
}

/** Airport hotels carry this code in their plan links and in HotelList's texts. */
private const val AIRPORT_RTEKIT = "00000322"

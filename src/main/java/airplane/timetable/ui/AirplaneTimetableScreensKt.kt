/*
 * Builds the airplane timetable result screen and the card for one flight. AirplaneResultScreen
 * resolves its two view models and starts the one-time load of the handed-over search. It then
 * mirrors the model's flows into mutable states and passes them, with the capture flags and a
 * Callback, to AirplaneTimetableContent, whose returned content is drawn under a title row. A
 * non-null screenshotFile state opens CapturedPicturePopup. The (composer, changed) overloads run
 * the plain composables on a given composer.
 */
package airplane.timetable.ui

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.ui.res.stringResource
import app.common.rememberScreenCaptureController
import app.timetable.ui3.AutoRefreshLoop
import app.ui.popup.ScreenshotPopup
import app.ui.state.StateResetAction
import com.altezo.android.model.AirplaneTimetableDataSave
import com.altezo.android.model.HotelDTO
import com.altezo.android.model.response.AirplaneDetailResponse
import timetable.ui.ToggleActionFunction
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.compose.color.ColorPalette
import app.compose.resources.UiComponents
import com.altezo.android.R
import com.altezo.android.model.AirplaneDataDTO
import com.altezo.android.viewmodel.AirplaneTimeTableDetailModel
import com.altezo.android.viewmodel.CacheApiViewModel
import com.altezo.android.viewmodel.SharedViewModel
import detail.AirplaneDetailCallback
import lowered.call

/**
 * The airplane timetable result (route AirplaneTimetableDetailRoute) and its flight card; the
 * lowered callers (ScreenRouteFunction, UiActionLambda, RouteContentLambda) reach them through the
 * (composer, changed) forms.
 */
object AirplaneTimetableScreensKt {

    /**
     * Loads the search that the search screen handed over (SearchDataLoader) and shows it through
     * AirplaneTimetableContent (the summary with 逆区間, the actions, the flights and the hotels at the arrival; its
     * capture layout while a screenshot is taken, whose file the popup then offers); back leaves the result.
     */
    @Composable
    fun AirplaneResultScreen(
        navController: NavController,
        tabNavController: NavHostController,
        sharedViewModel: SharedViewModel,
        cacheApiViewModel: CacheApiViewModel? = null,
        viewModel: AirplaneTimeTableDetailModel? = null
    ) {
        // A model passed in is used as is; with null, Hilt supplies one from the current
        // ViewModelStoreOwner, the same rule as for the cache model below.
        val detailModel = viewModel ?: hiltViewModel<AirplaneTimeTableDetailModel>()
        val cacheModel = cacheApiViewModel ?: hiltViewModel<CacheApiViewModel>()
        // Starts as null and receives the model's saved search once the load at the effect below
        // has returned.
        val loadedState = remember { mutableStateOf<Any?>(null) }
        val airCompanyListRequested = remember { mutableStateOf(false) }
        // Keyed on Unit, so the load runs once each time the screen enters the composition, not on
        // every recomposition.
        LaunchedEffect(Unit) {
            SearchDataLoader(loadedState, detailModel, cacheModel, tabNavController, airCompanyListRequested).load()
            loadedState.value = detailModel.getDataSave().value
        }
        // Remembered per tabNavController, so the system back and the "<" button share one lambda
        // that pops the tab's back stack.
        val onBack = remember(tabNavController) { { tabNavController.popBackStack(); Unit } }
        // Enabled with a constant true, so every system back press while the screen is shown goes
        // to onBack.
        BackHandler(true, onBack)
        val context = LocalContext.current
        // The content reads the model's flows as states of its own.
        val dataSave = detailModel.getDataSave().collectAsState()
        // The remembered state is overwritten with the collected value on every composition,
        // including the first. The content therefore always sees the flow's latest value, and any
        // write it makes is replaced at the next recomposition.
        val timetableDataState = remember { mutableStateOf<AirplaneTimetableDataSave?>(null) }.apply { value = dataSave.value }
        val loaded = detailModel.getTimetableLoaded().collectAsState()
        val timetableLoaded = remember { mutableStateOf<Any?>(false) }.apply { value = loaded.value }
        val flights = detailModel.getAirplaneDataDisplayV2().collectAsState()
        // The empty map is never observed: apply replaces it in the same composition that creates
        // it.
        val flightsState = remember { mutableStateOf<Any?>(emptyMap<String, List<AirplaneDataDTO>>()) }.apply { value = flights.value }
        val condition = detailModel.getCondition().collectAsState()
        // A null condition reaches the content as a default AirCondition(), while the Callback
        // below gets the raw state, which can still hold null.
        val conditionState = remember { mutableStateOf<Any?>(null) }.apply { value = condition.value ?: AirplaneDetailResponse.AirCondition() }
        val hotels = detailModel.getDataHotel().collectAsState()
        val hotelsState = remember { mutableStateOf<Any?>(emptyList<HotelDTO>()) }.apply { value = hotels.value }
        // Callback keeps State objects rather than values, so it reads the current condition and
        // saved search when a link is built without being recreated; it is rebuilt only when the
        // context changes.
        val callback = remember(context) { Callback(context, condition, dataSave) }
        val captureRequested = remember { mutableStateOf(false) }
        val captureController = rememberScreenCaptureController()
        // Holds the captured picture; the popup at the bottom appears only while it is non-null.
        val screenshotFile = remember { mutableStateOf<Any?>(null) }
        // The capture layout is shown first, then captured (as the train result does).
        LaunchedEffect(captureRequested.value, AutoRefreshLoop(captureRequested, captureController))
        // The fifth argument is a state remembered here alone, and the list state survives
        // recomposition. The returned value is invoked at content() below, inside the column.
        val content = AirplaneTimetableContent(
            timetableDataState, captureRequested, detailModel, captureController, remember { mutableStateOf<Any?>(null) },
            tabNavController, rememberLazyListState(), timetableLoaded, flightsState, callback, conditionState, hotelsState, screenshotFile,
        )
        // The title row comes first and the result content fills the rest; the popup is composed
        // outside this column.
        Column(modifier = Modifier.fillMaxSize().background(ColorPalette.resultBackground)) {
            Row(
                modifier = Modifier.fillMaxWidth().background(Color.White).padding(horizontal = 4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                TextButton(onClick = onBack) { Text("<") }
                Text(
                    text = UiComponents.stringResource(R.string.airplane_result_title),
                    fontWeight = FontWeight.Bold,
                    fontSize = 16.sp
                )
            }
            content()
        }
        CapturedPicturePopup(screenshotFile, context)
    }

    /** The captured picture offered for sharing or review (ScreenshotPopup) while [screenshotFile] holds one; the bus result's too. */
    @Composable
    fun CapturedPicturePopup(screenshotFile: MutableState<Any?>, context: Context) {
        if (screenshotFile.value != null) {
            ScreenshotPopup(
                stringResource(R.string.popup_screenshot_title), stringResource(R.string.popup_screenshot_content),
                stringResource(R.string.popup_screenshot_share), stringResource(R.string.popup_screenshot_review), null,
                StateResetAction(13, screenshotFile), ToggleActionFunction(screenshotFile, context, 4),
                ToggleActionFunction(screenshotFile, context, 5), null,
            )
        }
    }

    /**
     * Receives the composer from the caller and forwards its nullable models unchanged, so null
     * still means Hilt resolves them.
     */
    @JvmStatic
    @JvmName("AirplaneResultScreenLowered")
    fun AirplaneResultScreen(
        navController: NavController,
        tabNavController: NavHostController,
        sharedViewModel: SharedViewModel,
        cacheApiViewModel: CacheApiViewModel?,
        viewModel: AirplaneTimeTableDetailModel?,
        composer: Composer,
        changed: Int
    ) = composer.call(changed) {
        AirplaneResultScreen(navController, tabNavController, sharedViewModel, cacheApiViewModel, viewModel)
    }

    /**
     * One flight: departure and arrival times, airline and flight name; a tap opens its ticket
     * link (TicketLinkAction kind 0). The first and last cards of an hour round their outer corners.
     */
    @Composable
    fun AirplaneItem(
        modifier: Modifier,
        data: AirplaneDataDTO,
        isFirst: Boolean,
        isLast: Boolean,
        callback: AirplaneDetailCallback
    ) {
        // A lone card in an hour (first and last) gets 8dp on all four corners; the first of three
        // rounds only its top, the middle one stays square, and the last rounds only its bottom.
        val top = if (isFirst) 8.dp else 0.dp
        val bottom = if (isLast) 8.dp else 0.dp
        // Rebuilt only when the callback or the flight changes, so recompositions keep one click
        // action.
        val onClick = remember(callback, data) { TicketLinkAction(callback, data, 0) }
        // The clickable comes after the background and covers the whole card, including the
        // divider, not only the ticket label.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .background(Color.White, RoundedCornerShape(top, top, bottom, bottom))
                .clickable(onClick = onClick)
        ) {
            Row(modifier = Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                // Weight 1f gives the times and name column all the width left over, pushing the
                // ticket label to the end of the row.
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = "${data.getDepartureTime()} - ${data.getArrivalTime()}",
                        fontWeight = FontWeight.Bold,
                        fontSize = 16.sp,
                        color = ColorPalette.hourHeadlineText
                    )
                    // A null line name shows an empty line, so the card height stays the same.
                    Text(
                        text = data.lineName.orEmpty(),
                        fontSize = 12.sp,
                        color = ColorPalette.hourHeadlineText
                    )
                }
                Text(text = UiComponents.stringResource(R.string.ticket), color = Color(0xFF1565C0), fontSize = 13.sp)
            }
            // Every card except the last of a group ends with a divider in the page background
            // colour, so stacked cards read as separate rows.
            if (!isLast) HorizontalDivider(color = ColorPalette.resultBackground)
        }
    }

    @JvmStatic
    @JvmName("AirplaneItemLowered")
    fun AirplaneItem(
        modifier: Modifier,
        data: AirplaneDataDTO,
        isFirst: Boolean,
        isLast: Boolean,
        callback: AirplaneDetailCallback,
        composer: Composer,
        changed: Int
    ) = composer.call(changed) { AirplaneItem(modifier, data, isFirst, isLast, callback) }
}

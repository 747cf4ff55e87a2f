package airplane

import airplane.timetable.ui.AirplaneResultContent
import airplane.timetable.ui.Callback
import airplane.timetable.ui.TicketDetailAction
import android.content.Context
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.compose.color.ColorPalette
import app.compose.resources.UiComponents
import com.altezo.android.R
import com.altezo.android.model.AirplaneDataDTO
import com.altezo.android.model.HotelDTO
import com.altezo.android.model.response.AirplaneDetailResponse
import com.altezo.android.viewmodel.AirplaneTimeTableDetailModel
import com.bumptech.glide.d_2
import lowered.call

/** The body of the airplane timetable result: the searched route, its actions, the flights and the hotels at the arrival. */
object AirplaneDetailScreens {

    /** Airport hotels carry this code in their plan links (the hotel lists' arrival kind for an airport). */
    private const val AIRPORT_RTEKIT = "00000322"

    /**
     * The route summary (reverse searches the way back), the bookmark, share and reload actions,
     * the flights of the model grouped by hour (AirplaneResultContent) and the hotels near the
     * arrival airport.
     */
    @Composable
    fun AirplaneTimetableDetailScreen(viewModel: AirplaneTimeTableDetailModel, navController: NavController, onCapture: () -> Unit) {
        val context = LocalContext.current
        val dataSave = viewModel.getDataSave().collectAsState()
        val condition = viewModel.getCondition().collectAsState()
        val flights = viewModel.getAirplaneDataDisplayV2().collectAsState()
        val loaded = viewModel.getTimetableLoaded().collectAsState()
        val isBookMark = viewModel.isBookMark().collectAsState()
        val hotels = viewModel.getDataHotel().collectAsState()
        val callback = remember(context) { Callback(context, condition, dataSave) }
        // AirplaneResultContent reads these as states of its own; they follow the model's flows.
        val showResults = remember { mutableStateOf(false) }
        val timetableMap = remember { mutableStateOf<Map<String, List<AirplaneDataDTO>>>(emptyMap()) }
        val conditionState = remember { mutableStateOf(AirplaneDetailResponse.AirCondition()) }
        LaunchedEffect(loaded.value, flights.value, condition.value) {
            showResults.value = loaded.value
            timetableMap.value = flights.value
            conditionState.value = condition.value ?: AirplaneDetailResponse.AirCondition()
        }
        Column(modifier = Modifier.fillMaxSize()) {
            AirplaneComposables.SearchSummary(dataSave.value) { viewModel.reverseDataDisplay() }
            Row(modifier = Modifier.fillMaxWidth().background(Color.White).padding(horizontal = 4.dp)) {
                TextButton(onClick = { viewModel.saveRoute() }, enabled = !isBookMark.value) {
                    Text(UiComponents.stringResource(R.string.bookmark_route))
                }
                TextButton(onClick = onCapture) { Text(UiComponents.stringResource(R.string.share)) }
                TextButton(onClick = remember(viewModel, context) { TicketDetailAction(viewModel, context, 1) }) {
                    Text(UiComponents.stringResource(R.string.reload))
                }
            }
            Column(modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
                AirplaneResultContent(showResults, timetableMap, conditionState, callback)
                DetailValueList(hotels.value, dataSave.value?.arrival?.airportName, viewModel)
            }
        }
    }

    @JvmStatic
    @JvmName("AirplaneTimetableDetailScreenLowered")
    fun AirplaneTimetableDetailScreen(
        viewModel: AirplaneTimeTableDetailModel,
        navController: NavController,
        onCapture: () -> Unit,
        composer: Composer,
        changed: Int
    ) = composer.call(changed) { AirplaneTimetableDetailScreen(viewModel, navController, onCapture) }

    /**
     * The hotels near the arrival airport: a tap opens a hotel's plans; with three hotels (the
     * first page) a link opens the whole list (TicketDetailAction kind 0, which asks for the link
     * first when the model has none yet). Nothing shows for an empty list.
     */
    @Composable
    fun DetailValueList(list: List<*>, arrivalName: String?, viewModel: AirplaneTimeTableDetailModel) {
        val hotels = list.filterIsInstance<HotelDTO>()
        if (hotels.isEmpty()) return
        val context = LocalContext.current
        val name = arrivalName ?: ""
        Column(modifier = Modifier.fillMaxWidth().background(Color.White).padding(12.dp)) {
            Text(
                text = androidx.compose.ui.res.stringResource(R.string.label_hotel_near_arrival_airport, name),
                fontWeight = FontWeight.Bold,
                fontSize = 16.sp,
                color = ColorPalette.hourHeadlineText
            )
            hotels.forEach { hotel ->
                Column(modifier = Modifier.fillMaxWidth().clickable { d_2.g0(context, hotel.getPlanListUrl(AIRPORT_RTEKIT)) }.padding(vertical = 8.dp)) {
                    Text(text = hotel.name ?: "", fontWeight = FontWeight.Bold, fontSize = 15.sp)
                    val price = hotel.getPrice()
                    if (price != null && price >= 0) Text(text = "¥$price", fontSize = 13.sp)
                }
            }
            if (hotels.size == 3) {
                TextButton(onClick = remember(viewModel, context) { TicketDetailAction(viewModel, context, 0) }) {
                    Text(androidx.compose.ui.res.stringResource(R.string.label_list_hotel_near_airport, name))
                }
            }
        }
    }

    @JvmStatic
    @JvmName("DetailValueListLowered")
    fun DetailValueList(list: List<*>, arrivalName: String?, viewModel: AirplaneTimeTableDetailModel, composer: Composer, changed: Int) =
        composer.call(changed) { DetailValueList(list, arrivalName, viewModel) }

    /** Offers the result as text (the model's share title and text) to the apps that take it. */
    @JvmStatic
    fun shareResult(context: Context, viewModel: AirplaneTimeTableDetailModel) {
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, viewModel.getTitleShare())
            .putExtra(Intent.EXTRA_TEXT, viewModel.getContentShare())
        context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}

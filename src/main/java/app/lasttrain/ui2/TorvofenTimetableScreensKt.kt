/*
 * Shows the result of a Torvofen timetable search and the card of each train in it.
 * TimetableResultScreen first waits for the sales tables in CacheApiViewModel to answer. It then
 * loads the handed-over search into TorvofenTimetableDetailViewModel. Its flows are copied into
 * remembered MutableState holders each recomposition, and the list lambda and loaders read those
 * holders. TorvofenTrainItem turns each train's buttons into TorvofenActionCallback kinds over one
 * remembered Peer. Each composable has a lowered overload that takes the composer and changed
 * flags last and runs the composable body through composer.call.
 */
package app.lasttrain.ui2

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope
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
import app.ui.compose.TorvofenDetailCallback
import com.altezo.android.R
import com.altezo.android.model.TorvofenTimetableDataSave
import com.altezo.android.model.TorvofenTrainDTO
import com.altezo.android.viewmodel.CacheApiViewModel
import com.altezo.android.viewmodel.SharedViewModel
import com.altezo.android.viewmodel.TorvofenTimetableDetailViewModel
import lowered.call

/**
 * The Torvofen (limited express) timetable result and its train card, as their lowered callers
 * (ScreenRouteFunction 7, UiActionLambda 2) call them.
 */
object TorvofenTimetableScreensKt {

    /**
     * Takes the search that the search screen handed over (TORVOFEN_SEARCH_DATA on the previous entry), loads it
     * (from the cache or the server) and shows its trains by hour; back leaves the result.
     */
    @Composable
    fun TimetableResultScreen(
        navController: NavController,
        tabNavController: NavHostController,
        sharedViewModel: SharedViewModel,
        cacheApiViewModel: CacheApiViewModel? = null,
        viewModel: TorvofenTimetableDetailViewModel? = null,
    ) {
        // A passed-in view model wins; only when none is given is the one from the Hilt graph
        // used.
        val detailModel = viewModel ?: hiltViewModel<TorvofenTimetableDetailViewModel>()
        val dataSave = detailModel.dataSave.collectAsState()
        val trains = detailModel.trainDataDisplay.collectAsState()
        // The ticket and hotel pack sales tables, which the trains' links are made from, load once (TravelDataLoadLambda);
        // once they have answered, the search handed over on the previous entry is loaded once (SearchDataLoader).
        val cacheModel = cacheApiViewModel ?: hiltViewModel<CacheApiViewModel>()
        // This flag is handed to TravelDataLoadLambda with the cache model, so the loader can keep
        // its one-time request state across recompositions.
        val travelRequested = remember { mutableStateOf(false) }
        @Suppress("UNCHECKED_CAST")
        LaunchedEffect(Unit, TravelDataLoadLambda(cacheModel, travelRequested) as suspend CoroutineScope.() -> Unit)
        val initialized = remember { mutableStateOf<Any?>(false) }
        // This is true only once onApiCacheDone holds a non-null value. Because it is the key of
        // the search loader's LaunchedEffect, the flip from false to true restarts that effect.
        initialized.value = cacheModel.onApiCacheDone.collectAsState().value != null
        val searchData = remember { mutableStateOf<Any?>(null) }
        // The current saved search is copied here on every recomposition, so SearchDataLoader
        // reads the latest value through the holder and not a stale capture.
        searchData.value = dataSave.value
        @Suppress("UNCHECKED_CAST")
        LaunchedEffect(initialized.value, SearchDataLoader(initialized, searchData, detailModel, tabNavController, null) as suspend CoroutineScope.() -> Unit)
        // The lambda is remembered per tabNavController, so BackHandler and the "<" button share
        // one instance. Both pop the tab graph's back stack.
        val onBack = remember(tabNavController) { { tabNavController.popBackStack(); Unit } }
        BackHandler(true, onBack)
        val context = LocalContext.current
        Column(Modifier.fillMaxSize().background(ColorPalette.resultBackground)) {
            Row(Modifier.fillMaxWidth().background(Color.White).padding(horizontal = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                TextButton(onClick = onBack) { Text("<") }
                Text(UiComponents.stringResource(R.string.torvofen_result_title), fontWeight = FontWeight.Bold, fontSize = 16.sp)
            }
            // The list is TorvofenTimetableScreenLambda kind 0 (the empty message, the trains by
            // hour, the revision date, the hotels around the arrival), over these states that mirror the view model's.
            val loaded = remember { mutableStateOf<Any?>(false) }
            val trainsByHour = remember { mutableStateOf<Any?>(emptyMap<String, List<Any?>>()) }
            val revision = remember { mutableStateOf<Any?>("") }
            val hotels = remember { mutableStateOf<Any?>(emptyList<Any?>()) }
            // Each holder is refreshed from its flow on every recomposition. The remembered list
            // lambda reads them through the holders, so new values reach the list without
            // rebuilding the lambda.
            loaded.value = detailModel.timetableLoaded.collectAsState().value
            trainsByHour.value = trains.value
            revision.value = detailModel.revisionDate.collectAsState().value
            hotels.value = detailModel.dataHotel.collectAsState().value
            // The list lambda is rebuilt only when the nav controller, context or view model
            // changes; state changes flow in through the holders captured here.
            val listContent = remember(tabNavController, context, detailModel) {
                TorvofenTimetableScreenLambda(loaded, trainsByHour, tabNavController, searchData, context, revision, hotels, detailModel)
            }
            @Suppress("UNCHECKED_CAST")
            LazyColumn(Modifier.fillMaxSize().padding(horizontal = 12.dp), content = listContent as androidx.compose.foundation.lazy.LazyListScope.() -> Unit)
        }
    }

    /**
     * This is the lowered entry for callers that pass the composer and changed flags. JvmName
     * gives it a JVM name apart from the composable overload it wraps.
     */
    @JvmStatic
    @JvmName("TimetableResultScreenLowered")
    fun TimetableResultScreen(
        navController: NavController,
        tabNavController: NavHostController,
        sharedViewModel: SharedViewModel,
        cacheApiViewModel: CacheApiViewModel?,
        viewModel: TorvofenTimetableDetailViewModel?,
        composer: Composer,
        changed: Int,
    ) = composer.call(changed) { TimetableResultScreen(navController, tabNavController, sharedViewModel, cacheApiViewModel, viewModel) }

    /**
     * One train: departure and arrival times, kind, number and destination; its buttons open the fare screen and,
     * where the train has them, the ticket and travel links (TorvofenActionCallback kinds 0, 1, 2). The first and
     * last cards of an hour round their outer corners.
     */
    @Composable
    fun TorvofenTrainItem(modifier: Modifier, train: TorvofenTrainDTO, isFirst: Boolean, isLast: Boolean, callback: TorvofenDetailCallback) {
        // Only the first card of an hour gets 8dp top corners, and only the last gets 8dp bottom
        // ones. An hour with a single train has both flags true, so all four corners are rounded.
        val top = if (isFirst) 8.dp else 0.dp
        val bottom = if (isLast) 8.dp else 0.dp
        // One Peer per callback and train is kept across recompositions, and every button's
        // TorvofenActionCallback wraps that same Peer.
        val peer = remember(callback, train) { Peer(callback, train) }
        Column(modifier.fillMaxWidth().background(Color.White, RoundedCornerShape(top, top, bottom, bottom))) {
            Column(Modifier.padding(12.dp)) {
                val departure = train.stationList?.getTime(true)?.time
                val arrival = train.stationList?.getTime(false)?.time
                // Missing parts become empty text, for example "10:05 - 11:30". When stationList
                // is null the line shows ": - :".
                Text(
                    text = "${departure?.hour.orEmpty()}:${departure?.min.orEmpty()} - ${arrival?.hour.orEmpty()}:${arrival?.min.orEmpty()}",
                    fontWeight = FontWeight.Bold, fontSize = 16.sp, color = ColorPalette.hourHeadlineText,
                )
                // listOfNotNull drops null fields, so no "null" text appears; empty strings still
                // add their separating space.
                Text(listOfNotNull(train.kind, train.trainNo, train.boundFor).joinToString(" "), fontSize = 12.sp, color = ColorPalette.hourHeadlineText)
                Row {
                    TextButton(onClick = TorvofenActionCallback(peer, 0)) { Text(UiComponents.stringResource(R.string.torvofen_fare)) }
                    // The ticket and travel buttons appear only when their link is non-null and
                    // non-empty. The fare button (kind 0) is always shown.
                    if (!train.linkTicket.isNullOrEmpty()) {
                        TextButton(onClick = TorvofenActionCallback(peer, 1)) { Text(UiComponents.stringResource(R.string.torvofen_ticket_link)) }
                    }
                    if (!train.linkTravel.isNullOrEmpty()) {
                        TextButton(onClick = TorvofenActionCallback(peer, 2)) { Text(UiComponents.stringResource(R.string.torvofen_travel_link)) }
                    }
                }
            }
            // A divider separates cards within an hour. The last card has none, so its rounded
            // bottom edge stays clear.
            if (!isLast) HorizontalDivider(color = ColorPalette.resultBackground)
        }
    }

    /**
     * This is the lowered form of TorvofenTrainItem, with the composer and changed flags last,
     * under its own JVM name.
     */
    @JvmStatic
    @JvmName("TorvofenTrainItemLowered")
    fun TorvofenTrainItem(
        modifier: Modifier, train: TorvofenTrainDTO, isFirst: Boolean, isLast: Boolean, callback: TorvofenDetailCallback,
        composer: Composer, changed: Int,
    ) = composer.call(changed) { TorvofenTrainItem(modifier, train, isFirst, isLast, callback) }
}

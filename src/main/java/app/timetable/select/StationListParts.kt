package app.timetable.select

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.membership.RouteHelper
import com.altezo.android.R
import com.altezo.android.model.EKStationDTO
import com.altezo.android.model.StationDTO
import com.altezo.android.viewmodel.TimetableSelectStationViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import lowered.call
import stations.StationLists
import androidx.compose.runtime.internal.composableLambdaInstance

// The item contents of the timetable station selection's list (BookmarkListContent, their caller,
// under these names): lowered item lambdas, (item scope, composer, changed) or (item scope, index,
// composer, changed). A picked station goes back through StationPickAction with the field that asked for it.

/** One tappable station line of the selection. */
@androidx.compose.runtime.Composable
internal fun SelectionRow(text: String, onClick: () -> Unit) {
    Text(text, Modifier.fillMaxWidth().clickable { onClick() }.padding(horizontal = 16.dp, vertical = 12.dp))
    HorizontalDivider()
}

/** A section's title line. */
@androidx.compose.runtime.Composable
internal fun SectionTitle(text: String) =
    Text(text, Modifier.fillMaxWidth().padding(start = 16.dp, top = 16.dp, bottom = 4.dp), fontWeight = FontWeight.Bold)

/**
 * The list's first item: the edit button, shown while the listed bookmarks or history of this kind hold a station;
 * it hides the keyboard, brings the list back to its top and turns edit mode on (the bar's button then ends it).
 */
class StationListHeader(
    private val listState: LazyListState, private val keyboard: SoftwareKeyboardController?, private val listBookmark: MutableState<*>,
    private val listHis: MutableState<*>, private val viewModel: TimetableSelectStationViewModel, private val scope: CoroutineScope,
    private val isTrain: Boolean,
) : (LazyItemScope, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(item: LazyItemScope, composer: Composer, changed: Int) = composer.call(changed) {
        val listed = StationLists.visibleStations(listBookmark.value as List<StationDTO>, isTrain) +
            StationLists.visibleStations(listHis.value as List<StationDTO>, isTrain)
        if (listed.isNotEmpty()) {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = androidx.compose.foundation.layout.Arrangement.End) {
                androidx.compose.material3.TextButton(onClick = {
                    keyboard?.hide()
                    scope.launch { listState.scrollToItem(0) }
                    viewModel.switchModeEdit()
                }) { Text(stringResource(R.string.edit)) }
            }
        }
    }
}

/** The saved places (home, workplace, school) as rows; a set one is picked like a station. */
class MyDataSearchItem(
    private val isTrain: Boolean, private val viewModel: TimetableSelectStationViewModel, private val navController: NavController,
    private val focusManager: FocusManager, private val keyboard: SoftwareKeyboardController?, private val fromField: Int,
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(item: LazyItemScope, composer: Composer, changed: Int) = composer.call(changed) {
        SectionTitle(stringResource(R.string.label_my_data))
        listOf(R.string.label_mypage_option_home, R.string.label_mypage_option_workplace, R.string.btn_school).forEachIndexed { type, label ->
            val place = viewModel.isExistPlaceData(type) ?: return@forEachIndexed
            SelectionRow(stringResource(label) + "  " + place.name) {
                StationPickAction(viewModel, place, fromField, navController, focusManager, keyboard!!, 0).invoke()
            }
        }
    }
}

/**
 * The rows of a station list: [kind] 1 the bookmarks, 2 the history (the train stations or the bus stops of
 * [stations], StationLists.visibleStations); the second constructor the stations near the user ([nearStations]).
 */
class StationListItemLambda(
    private val isTrain: Boolean, private val stations: MutableState<*>, private val viewModel: TimetableSelectStationViewModel,
    private val navController: NavController, private val focusManager: FocusManager, private val keyboard: SoftwareKeyboardController?,
    private val fromField: Int, private val kind: Int,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    constructor(
        nearStations: MutableState<*>, viewModel: TimetableSelectStationViewModel, navController: NavController, focusManager: FocusManager,
        keyboard: SoftwareKeyboardController?, fromField: Int, isTrain: Boolean,
    ) : this(isTrain, nearStations, viewModel, navController, focusManager, keyboard, fromField, 3)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(item: LazyItemScope, index: Int, composer: Composer, changed: Int) = composer.call(changed) {
        val station = if (kind == 3) {
            val near = (stations.value as List<EKStationDTO>)[index]
            StationDTO(code = near.a?.code ?: "", name = near.stationName ?: "")
        } else {
            StationLists.visibleStations(stations.value as List<StationDTO>, isTrain)[index]
        }
        SelectionRow(station.name ?: "") {
            StationPickAction(viewModel, station, fromField, navController, focusManager, keyboard!!, kind).invoke()
        }
    }
}

/** The near stations' section when none is found: [kind] 0, the empty message. */
class RouteCallback(private val isTrain: Boolean, private val kind: Int) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(item: LazyItemScope, composer: Composer, changed: Int) = composer.call(changed) {
        Text(stringResource(R.string.traffic_no_nearline), Modifier.padding(16.dp))
    }
}

/** [kind] 2: the bookmarks' place for a user who is not premium: the premium offer, which opens the premium screen. */
class StationSearchField(private val kind: Int, private val navController: NavController, private val isTrain: Boolean) :
    (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(item: LazyItemScope, composer: Composer, changed: Int) = composer.call(changed) {
        SelectionRow(stringResource(R.string.msg_required_premium_timetable)) {
            navController.navigate(RouteHelper.buildRoute(0, 6, "paid_mydata_result-timetable", null))
        }
    }
}

/** The edit mode's save (kind 0): the edited history and bookmarks are stored ([TimetableSelectStationViewModel.saveEdit]). */
class TimetableStationActionLambda(private val viewModel: TimetableSelectStationViewModel, private val kind: Int) :
    (List<StationDTO>, List<StationDTO>) -> Unit {
    override fun invoke(history: List<StationDTO>, bookmarks: List<StationDTO>) = viewModel.saveEdit(history, bookmarks)
}

/** A fixed item of the selection's list (ScreenLambda's): [content] as a lazy item lambda. */
internal fun selectionItem(key: Int, content: @androidx.compose.runtime.Composable () -> Unit): androidx.compose.runtime.internal.ComposableLambda =
    composableLambdaInstance(key, false, { _: LazyItemScope, composer: Composer, changed: Int -> composer.call(changed, content) })

/** A line telling that a section is empty or waits on something. */
@androidx.compose.runtime.Composable
internal fun SectionNote(text: String) = Text(text, Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp))

/** Room of [height] dp between the sections. */
@androidx.compose.runtime.Composable
internal fun SelectionSpace(height: Int) = androidx.compose.foundation.layout.Spacer(Modifier.padding(top = height.dp))

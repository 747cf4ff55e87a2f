/*
 * Lays out the timetable station selection screen in one of two modes chosen by premiumState. When
 * it is set, the screen calls TrackScreen with a train or bus name and shows the bookmark section.
 * Otherwise it stacks a spacer, a block built from TimetableStationSelectLambda, and then either
 * search results or a lazy bookmark list, depending on showFooter and the text field contents. The
 * many MutableState parameters are read or passed on to lambdas here and are owned by the caller.
 */
@file:Suppress("UNCHECKED_CAST")

package app.timetable.select

import U.*

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.history.MapConstants
import app.nav.NavigationLambda
import app.screens.TimetableSearchResult
import app.compose.theme.TrackScreen
import app.ui.UiHelpers
import app.ui.overlay.Cancellable
import com.altezo.android.model.StationDTO
import com.altezo.android.viewmodel.TimetableSelectStationViewModel
import kotlinx.coroutines.CoroutineScope

@Composable
fun TimetableSelectScreen(
    premiumState: MutableState<Boolean>,
    isTrain: Boolean,
    viewModel: TimetableSelectStationViewModel,
    trainStations: MutableState<List<StationDTO>>,
    busStations: MutableState<List<StationDTO>>,
    selectedItems: MutableState<List<StationDTO>>,
    navBackStack: NavController,
    showFooter: MutableState<Boolean>,
    fetchCallbacks: LazyListState,
    snackbarState: Cancellable,
    coroutineScope: CoroutineScope,
    clickHandler: FocusManager,
    fromFieldCode: Int,
    textState: MutableState<List<StationDTO>>,
    focusState: FocusRequester,
    recentStations: MutableState<List<StationDTO>>,
    favoriteStations: MutableState<List<StationDTO>>,
    errorState: MutableState<Boolean>
) {
    // In this branch the two TrackScreen calls differ only in the name, so isTrain false gives
    // bus_departure_edit with the same route.
    if (premiumState.value) {
        if (isTrain) {
            // The format call fills both %s slots with literal placeholders, giving
            // TimetableSelectStationScreen?fromField={fromField}&isTrain={isTrain}, the route
            // pattern rather than the actual argument values.
            TrackScreen(
                "train_departure_edit",
                "TimetableSelectStationScreen?fromField=%s&isTrain=%s"
                    .format(
                        "{fromField}",
                        "{isTrain}",
                    ),
            )
        } else {
            TrackScreen(
                "bus_departure_edit",
                "TimetableSelectStationScreen?fromField=%s&isTrain=%s"
                    .format(
                        "{fromField}",
                        "{isTrain}",
                    ),
            )
        }
        // Premium status is read again from the view model here, separately from premiumState,
        // which only chose this branch; both station lists are passed whatever isTrain is.
        UiHelpers.renderBookmarkSection(
            isTrain,
            viewModel.isUserPremium(),
            trainStations.value,
            busStations.value,
            TimetableStationActionLambda(viewModel, 0),
            selectedItems,
            NavigationLambda(navBackStack, 2),
        )
    } else {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(modifier = Modifier.height(12.dp))
            // The lambda passed here carries the focus requester and showFooter, the same state
            // the condition below reads to choose what fills the rest of the column.
            com.bumptech.glide.c_2.a(
                0f,
                0f,
                TimetableStationSelectLambda(
                    isTrain,
                    focusState,
                    viewModel,
                    snackbarState,
                    navBackStack,
                    showFooter,
                ),
            )
            Spacer(modifier = Modifier.height(4.dp))
            // Results replace the bookmark list only while showFooter is true and the text field
            // holds at least one character, so an empty query always falls back to the list below.
            if (showFooter.value && viewModel.textFieldValue.value.text.length > 0) {
                Column(
                    modifier =
                        D.d_2.h(androidx.compose.foundation.layout.c_2.c(Modifier, 1f).weight(1f)),
                ) {
                    Spacer(modifier = Modifier.height(MapConstants.spacerHeight))
                    // Train mode shows recentStations and bus mode favoriteStations; both go to
                    // the same TimetableSearchResult with a kind 0 station lambda.
                    val stations = if (isTrain) recentStations.value else favoriteStations.value
                    TimetableSearchResult(
                        isTrain,
                        stations,
                        TimetableStationLambda(viewModel, 0),
                    )
                }
            } else {
                // The list uses fetchCallbacks as its scroll state, and the same LazyListState
                // object is also passed into BookmarkListContent, which is cast to the
                // LazyListScope content lambda LazyColumn expects.
                LazyColumn(
                    modifier = D.d_2.h(Modifier.weight(1f)),
                    state = fetchCallbacks,
                    content = BookmarkListContent(
                        viewModel,
                        isTrain,
                        trainStations,
                        busStations,
                        textState,
                        snackbarState,
                        coroutineScope,
                        fetchCallbacks,
                        navBackStack,
                        clickHandler,
                        fromFieldCode,
                        errorState,
                    ) as (androidx.compose.foundation.lazy.LazyListScope) -> Unit,
                )
            }
        }
    }
}

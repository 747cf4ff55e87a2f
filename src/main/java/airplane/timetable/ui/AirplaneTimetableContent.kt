/*
 * Draws the airplane timetable detail screen, but only while timetable data is present: an ad
 * banner on top, then either a layout built for screen capture or the normal interactive list. The
 * caller owns every state passed to the constructor, and `screenCaptureState` decides between the
 * two modes. While capture mode is set, a dialog that cannot be dismissed is also drawn over the
 * content. In normal mode a search summary, a bottom action bar and a lazy list are stacked. The
 * untyped `MutableState<Any?>` fields are cast to their concrete types only at the point where
 * they are used.
 */
@file:Suppress("UNCHECKED_CAST")

package airplane.timetable.ui

import U.*

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import airplane.AirplaneComposables.SearchSummary
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import timetable.ui.FileCaptureCallback as CaptureResultHandler
import app.compose.resources.UiComponents
import app.compose.theme.CapturableScreen
import app.header.CaptureHeaderContent
import capture.ScreenCaptureController
import actions.StateLambda as StateUpdater
import app.ui.dialog.BannerAdViews
import components.ComponentLambda as DismissHandler
import com.altezo.android.R
import com.altezo.android.model.AirplaneTimetableDataSave
import com.altezo.android.viewmodel.AirplaneTimeTableDetailModel
import androidx.navigation.NavController

/**
 * Holds the caller's state objects, not copies, so writes made here or by the callbacks built from
 * them are seen by the caller. Several of them are typed `Any?` and get their real type from casts
 * inside `invoke`.
 */
class AirplaneTimetableContent(
    private val timetableDataState: MutableState<AirplaneTimetableDataSave?>,
    private val screenCaptureState: MutableState<Boolean>,
    private val detailModel: AirplaneTimeTableDetailModel,
    private val callbacks: ScreenCaptureController,
    private val scrollRequested: MutableState<Any?>,
    private val navigator: NavController,
    private val listState: LazyListState,
    private val hotelState: MutableState<Any?>,
    private val routeState: MutableState<Any?>,
    private val onClickCallback: Callback,
    private val fareState: MutableState<Any?>,
    private val selectedIndexState: MutableState<Any?>,
    private val openState: MutableState<Any?>){
    @Composable
    operator fun invoke() {
    // A null timetable renders nothing at all: no banner, no list and no dialog.
    if (timetableDataState.value != null) {
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                BannerAdViews.AdBanner(
                    detailModel.shouldShowAds(), R.string.top_banner_ad_id
                )
                // In screen-capture mode the timetable is laid out for capturing instead of the scrolling list.
                if (screenCaptureState.value) {
                    // The file name is built from the departure and arrival airport names. A
                    // missing airport or name falls back to an empty string instead of failing.
                    val fileName = UiComponents.screenshotFileName(
                        Pair(
                            timetableDataState.value?.departure?.airportName
                                ?: "", timetableDataState.value
                                ?.arrival?.airportName ?: ""
                        )
                    )
                    // `remember` has no keys here, so the handler is built once and keeps the
                    // first `screenCaptureState` and `openState` it saw. `openState` is cast so it
                    // can hold the captured `File`.
                    val onCaptured = remember { CaptureResultHandler(screenCaptureState, openState as MutableState<java.io.File?>, 2) }
                    // `weight(1f)` makes the capture layout fill the column's remaining height
                    // below the banner. The header and route sections are wrapped as remembered
                    // composable lambdas, and the other sections come from fixed slots.
                    CapturableScreen(
                        Modifier.weight(1f),
                        fileName,
                        callbacks,
                        onCaptured,
                        scrollRequested,
                        rememberComposableLambda(
                            756363022, true,
                            CaptureHeaderContent(timetableDataState, detailModel, navigator, callbacks, 1)
                        ),
                        AirplaneTimetableSlots.captureMiddleSlot,
                        rememberComposableLambda(
                            -845771700, true,
                            CaptureRouteContent(hotelState, routeState, fareState, onClickCallback)
                        ),
                        AirplaneTimetableSlots.captureFooterSlot,
                        AirplaneTimetableSlots.captureEndSlot
                    )
                } else {
                    // The action is remembered with `detailModel` as its key, so a new one is made
                    // only when a different model instance arrives.
                    SearchSummary(
                        timetableDataState.value,
                        remember(detailModel) { DetailModelAction(detailModel, 1) }
                    )
                    // The action bar gets a handler bound to `screenCaptureState`, which is
                    // remembered once with no keys.
                    BottomActionBar(
                        detailModel,
                        navigator,
                        remember { StateUpdater(20, screenCaptureState) }
                    )
                    // The caller-supplied `listState` keeps the scroll position across
                    // recompositions and lets code outside this class move the list.
                    LazyColumn(
                        modifier = Modifier.fillMaxWidth(),
                        state = listState,
                        content = remember(
                            hotelState, routeState, onClickCallback, fareState,
                            selectedIndexState, timetableDataState, detailModel
                        ) {
                            // Generic casts like these are unchecked. A state that holds a value
                            // of the wrong type passes the cast and fails only later, when the
                            // builder reads it.
                            TimetableListBuilder(
                                hotelState as MutableState<Boolean>, routeState as MutableState<Map<String, List<com.altezo.android.model.AirplaneDataDTO>>>,
                                onClickCallback, fareState as MutableState<com.altezo.android.model.response.AirplaneDetailResponse.AirCondition>,
                                selectedIndexState, timetableDataState as MutableState<Any?>, detailModel
                            )
                        }
                    )
                }
            }
            // The dialog is drawn as a sibling of the column inside the `Box`. Back press and
            // outside taps are both disabled, so it stays up until `screenCaptureState` is
            // cleared.
            if (screenCaptureState.value) {
                b1.i_2.i(DismissHandler(20), androidx.compose.ui.window.DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false), AirplaneTimetableSlots.captureDialogContent, currentComposer, 0)
            }
        }
    }
    }
}

/*
 * Lays out the my-data station screen in a ConstraintLayout scope. A full-size LazyColumn of
 * bookmark and history rows is pinned to the top, and an edit button is pinned to the bottom while
 * isEnabledState is true. Each composition writes refreshTrigger, resets the scope and creates two
 * references. If the scope's helpersHashCode has changed by the end, onBack is scheduled as a
 * SideEffect. The list content and the button's click action are both remembered, so
 * recompositions reuse them until their keys change.
 */
package app.mydata

import U.*

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.navigation.NavController
import app.compose.color.ColorPalette
import com.altezo.android.viewmodel.MyDataStationViewModel
import com.altezo.android.model.StationDTO as NearSVData
import app.mydata.AdParamsBuilder as StationListAction
import app.mydata.SaveButtonContent.Companion.SAVE_BUTTON as EditStationButtonText
import analytics.TrackEvent
import lowered.call
import kotlin.jvm.functions.Function2

class MyDataStationContent(
    private val refreshTrigger: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onBack: Function0<Unit>,
    private val uiState: L9.o_2,
    private val isEnabledState: MutableState<Boolean>,
    private val viewModel: MyDataStationViewModel,
    private val selectedState: MutableState<List<NearSVData>>,
    private val stationIndex: Int,
    private val navController: NavController,
    private val listState: MutableState<Boolean?>,
    private val nameState: MutableState<*>,
    private val pendingState: MutableState<Boolean?>,
    private val destState: MutableState<Boolean?>,
    private val editState: MutableState<Boolean?>,
    private val dialogState: MutableState<Boolean?>
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) = composer.call(changed) {
        // Set at the start of each composition; whether readers are notified depends on the
        // state's equality policy, which is not chosen here.
        refreshTrigger.value = Unit

        // Captured before reset, so the check at the end can tell whether building the content
        // changed the scope's helpers.
        val helpersHashCode = scope.helpersHashCode
        // reset drops earlier references, so createRefs starts fresh on every composition.
        scope.reset()
        // One reference for the bookmark list, one for the bottom button area
        val (listRef, bottomRef) = scope.createRefs()

        val viewModel = viewModel
        val stationIndex = stationIndex

        with(scope) {
            // The base modifier pins the list's top to the parent and fills the size, then
            // C9.m_2.i0 wraps it with uiState. The g1.a_2.x layer is added only while
            // isEnabledState is true, and the background is applied last.
            val listModifier = C9.m_2.i0(
                Modifier.constrainAs(listRef) { top.linkTo(parent.top) }.fillMaxSize(),
                uiState
            )
                .then(if (isEnabledState.value) g1.a_2.x(Modifier, uiState) else Modifier)
                .background(ColorPalette.listBackground)

            // The other sides get 12 dp each, but the bottom gets 120 dp, leaving space below the
            // last row.
            LazyColumn(
                modifier = listModifier,
                state = uiState.o,
                contentPadding = PaddingValues(
                    12.dp,
                    12.dp,
                    12.dp,
                    120.dp
                ),
                content = remember(
                    isEnabledState,
                    viewModel,
                    selectedState,
                    stationIndex,
                    navController,
                    listState,
                    uiState,
                    nameState,
                    pendingState
                ) {
                    // Arguments are positional. selectedState becomes bookmarks, listState
                    // expanded, isEnabledState collapsed, destState filterState, nameState
                    // loadingState, pendingState selectedState and dialogState menuState. The
                    // remember keys leave out destState, editState and dialogState, so replacing
                    // only those keeps the old instance.
                    BookmarkLazyColumnContent(
                        viewModel,
                        selectedState,
                        listState,
                        isEnabledState,
                        navController,
                        stationIndex,
                        uiState,
                        destState,
                        editState,
                        nameState,
                        pendingState,
                        dialogState
                    )
                }
            )

            // The only constraint is the bottom link, so this column sits at the parent's bottom
            // over the list's padded end.
            Column(modifier = Modifier.constrainAs(bottomRef) { bottom.linkTo(parent.bottom) }) {
                Column(modifier = Modifier) {
                    // This is the same flag that adds the extra list modifier; when it is false,
                    // the bottom column stays empty.
                    if (isEnabledState.value) {
                        Button(
                            onClick = remember(viewModel, stationIndex) {
                                // Rebuilt only when viewModel or stationIndex changes; the 2 is
                                // passed to StationListAction as it is.
                                StationListAction(viewModel, stationIndex, 2)
                            },
                            modifier = Modifier.padding(12.dp).fillMaxWidth(),
                            elevation = ButtonDefaults.elevation(
                                defaultElevation = 0.dp,
                                pressedElevation = 0.dp,
                                hoveredElevation = 0.dp,
                                focusedElevation = 0.dp
                            ),
                            shape = RoundedCornerShape(12.dp),
                            border = BorderStroke(1.dp, ColorPalette.editButtonBorder),
                            colors = ButtonDefaults.buttonColors(
                                backgroundColor = ColorPalette.editButtonBackground
                            )
                        ) {
                            EditStationButtonText()
                        }

                        // Placed in the same branch as the button, so it is composed only while
                        // the edit button is shown.
                        TrackEvent(
                            "mydata_spot-station_edit",
                            "paid_mydata_spot",
                            null,
                            null
                        )
                    }
                }
            }
        }

        // A hash that differs from the one captured before reset means the helpers changed during
        // this composition. SideEffect then runs onBack after the composition is applied.
        if (scope.helpersHashCode != helpersHashCode) {
            SideEffect(onBack)
        }
    }

}

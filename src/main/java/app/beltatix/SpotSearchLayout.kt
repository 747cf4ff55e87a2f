package app.beltatix

import U.L_2
import androidx.compose.runtime.MutableState as e0_2
import androidx.compose.runtime.MutableFloatState as i0_2
import androidx.compose.runtime.MutableIntState as j0_2
import androidx.compose.runtime.Composer as r
import android.content.Context
import app.components.SpotComponents
import app.searchbar.SearchBarAction
import app.timetable.ui.ConstrainAsLambda
import app.ui.UiHelpers
import com.altezo.android.R
import com.altezo.android.viewmodel.MapNearlySpotViewModel
import com.google.maps.android.compose.CameraPositionState
import n0.K_2
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavController as s_2
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth

/**
 * Composes the spot-search form inside the constraint layout: the address
 * search row, the location row and the button that moves the camera to the
 * selected location.
 */
class SpotSearchLayout(
    @JvmField val refreshTrigger: e0_2<Any?>,
    @JvmField val layoutScope: g1.m_2,
    @JvmField val onEffect: () -> Unit,
    @JvmField val backStackEntry: s_2,
    @JvmField val addressState: e0_2<Any?>,
    @JvmField val viewModel: MapNearlySpotViewModel,
    @JvmField val selectedLocationState: e0_2<Any?>,
    @JvmField val context: Context,
    @JvmField val spotLocationState: e0_2<Any?>,
    @JvmField val markerState: e0_2<Any?>,
    @JvmField val loadingState: e0_2<Any?>,
    @JvmField val cameraPositionState: CameraPositionState,
    @JvmField val zoomState: i0_2,
    @JvmField val markerIconController: j0_2
) : (androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) {
        // Bits 0-1 of changed equal to 2 mean nothing this lambda reads has changed, so when the
        // composer allows skipping, the whole form is skipped.
        if ((changed and 3) == 2 && (composer as r).skipping) {
            (composer as r).skipToGroupEnd()
        } else {
            // Writing the trigger state makes the measure policy, which reads it, run again after
            // this content recomposes.
            refreshTrigger.value = Unit

            // Captured before composing the rows so the check at the end can tell whether the
            // helpers changed during this pass.
            val prefix: Int = layoutScope.b

            layoutScope.f()
            val composerImpl = composer as r
            composerImpl.startReplaceGroup(-1659814587)
            // The three references are taken in a fixed order; reordering the calls would swap
            // which constraint block each row receives.
            val constraintRefs: g1.m_2 = layoutScope.e().b as g1.m_2
            val addressRowRef = constraintRefs.d()
            val locationRowRef = constraintRefs.d()
            val buttonRowRef = constraintRefs.d()

            val addressText = addressState.value as String?
            val hintText = UiHelpers.getString(composerImpl, R.string.hint_enter_spot_address)
            val modifier = androidx.compose.ui.Modifier
            val padding = 12f
            val empty = androidx.compose.runtime.Composer.Empty
            run {
                val rowFillModifier = modifier.background(t_2.h, K_2.a).fillMaxWidth(1.0f)
                val paddedModifier = g1.m_2.c(
                    androidx.compose.foundation.layout.a_2.m(rowFillModifier, padding, 0.0f, 2),
                    addressRowRef,
                    ConstraintBlocks.addressRow
                )
                composerImpl.startReplaceGroup(85010276)
                // The bar's first callback is rebuilt only when the back stack entry or the
                // address state changes, and otherwise the remembered instance is reused.
                val arg2 = composerImpl.changedInstance(backStackEntry) or composerImpl.changed(addressState)
                var backClickAction = composerImpl.rememberedValue()
                // The empty sentinel marks the first composition, when nothing has been remembered
                // in this slot yet.
                if (arg2 || backClickAction === empty) {
                    backClickAction = SearchBarAction(1, backStackEntry, addressState)
                    composerImpl.updateRememberedValue(backClickAction)
                }
                // Every Y group is closed by r(false) before the next one opens, so the remembered
                // slots stay lined up across recompositions.
                composerImpl.endReplaceGroup()
                composerImpl.startReplaceGroup(85018102)
                val arg3 = composerImpl.changedInstance(viewModel) or composerImpl.changed(selectedLocationState)
                var clearTextAction = composerImpl.rememberedValue()
                if (arg3 || clearTextAction === empty) {
                    clearTextAction = SearchBarAction(2, viewModel, selectedLocationState)
                    composerImpl.updateRememberedValue(clearTextAction)
                }
                composerImpl.endReplaceGroup()
                composerImpl.startReplaceGroup(85022719)
                val arg4 = composerImpl.changedInstance(backStackEntry)
                var backClickAction2 = composerImpl.rememberedValue()
                if (arg4 || backClickAction2 === empty) {
                    backClickAction2 = LocalDataController(backStackEntry, 0)
                    composerImpl.updateRememberedValue(backClickAction2)
                }
                composerImpl.endReplaceGroup()
                SpotComponents.searchBar(
                    paddedModifier,
                    addressText,
                    hintText,
                    backClickAction as () -> Unit,
                    clearTextAction as () -> Unit,
                    backClickAction2 as () -> Unit,
                    composerImpl,
                    0
                )
            }
            run {
                val rowInfoText = UiHelpers.getString(composerImpl, R.string.specify_spot_location)
                val rowFillModifier = modifier.fillMaxWidth(1.0f)
                val paddedModifier = g1.m_2.c(
                    androidx.compose.foundation.layout.a_2.o(rowFillModifier, padding, 0.0f, padding, 0.0f, 10),
                    locationRowRef,
                    ConstraintBlocks.locationRow
                )
                composerImpl.startReplaceGroup(85051813)
                // Any of the seven captured values changing rebuilds the tap action, so it never
                // keeps a stale state holder.
                val arg = composerImpl.changed(selectedLocationState) or composerImpl.changedInstance(context)
                val arg2 = arg or composerImpl.changed(spotLocationState)
                val arg3 = (composerImpl.changedInstance(backStackEntry) or arg2 or composerImpl.changed(addressState)
                        or composerImpl.changedInstance(viewModel))
                val arg4 = arg3 or composerImpl.changed(markerState)
                var rowTapAction = composerImpl.rememberedValue()
                if (arg4 || rowTapAction === empty) {
                    rowTapAction = SpotSaveAction(
                        selectedLocationState,
                        context,
                        backStackEntry,
                        viewModel,
                        spotLocationState,
                        addressState,
                        markerState
                    )
                    composerImpl.updateRememberedValue(rowTapAction)
                }
                composerImpl.endReplaceGroup()
                SpotComponents.locationRow(
                    48,
                    composerImpl,
                    paddedModifier,
                    rowInfoText,
                    rowTapAction as () -> Unit,
                    true
                )
            }
            composerImpl.startReplaceGroup(85063072)
            val arg6 = composerImpl.changed(locationRowRef)
            var blockLambda = composerImpl.rememberedValue()
            if (arg6 || blockLambda === empty) {
                // The button row is constrained against the location row, so this block is rebuilt
                // whenever that reference changes.
                blockLambda = ConstrainAsLambda(locationRowRef, 16)
                composerImpl.updateRememberedValue(blockLambda)
            }
            composerImpl.endReplaceGroup()
            val buttonRowModifier = g1.m_2.c(modifier, buttonRowRef, blockLambda as (Any?) -> Unit)
            composerImpl.startReplaceGroup(85068909)
            val arg7 = composerImpl.changed(loadingState)
            val arg8 = arg7 or composerImpl.changedInstance(cameraPositionState)
            val arg9 = (arg8 or composerImpl.changed(zoomState) or composerImpl.changed(spotLocationState)
                    or composerImpl.changed(markerIconController))
            val arg10 = (arg9 or composerImpl.changed(addressState)
                    or composerImpl.changed(selectedLocationState))
            var onSave = composerImpl.rememberedValue()
            // The save action reads seven states. Leaving one out of the change check would let a
            // stale instance survive recomposition.
            if (arg10 || onSave === empty) {
                onSave = SpotSaveAction(
                    spotLocationState,
                    cameraPositionState,
                    zoomState,
                    loadingState,
                    markerIconController,
                    addressState,
                    selectedLocationState
                )
                composerImpl.updateRememberedValue(onSave)
            }
            composerImpl.endReplaceGroup()
            UiHelpers.locationButton(
                markerIconController.h(),
                0,
                composerImpl,
                buttonRowModifier,
                onSave as () -> Unit
            )
            // Closes the group opened at the start of this block.
            composerImpl.endReplaceGroup()

            // The constraint helpers changed while composing: let the layout re-measure.
            if (layoutScope.b != prefix) {
                // Runs only when this pass changed the helpers, and asks the layout to apply the
                // new constraints.
                L_2.i(onEffect, composerImpl)
            }
        }
    }
}

/*
 * Builds the search form inside the constraint layout set up by SpotMapContent, which supplies the
 * remeasure trigger, the layout scope and the invalidation callback. Each run writes the trigger,
 * snapshots layoutScope.b, and takes three references from the scope, one each for the search bar,
 * the location row and the location button. Every click action is kept through N() and i0 and
 * rebuilt only when a state or object it captures reports a change. If layoutScope.b differs at
 * the end of the run, onEffect is passed to L_2.i.
 */
package app.beltatix

import U.*

import U.L_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import android.content.Context
import app.components.SpotComponents
import app.searchbar.SearchBarAction
import app.timetable.ui.ConstrainAsLambda
import app.ui.UiHelpers
import com.altezo.android.R
import com.altezo.android.viewmodel.MapNearlySpotViewModel
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import n0.K_2
import n0.t_2
import p3.s_2

/**
 * Composes the spot-search form inside the constraint layout: the address
 * search row, the location row and the button that moves the camera to the
 * selected location.
 */
class SpotSearchLayout(
    @JvmField val refreshTrigger: MutableState<Any?>,
    @JvmField val layoutScope: g1.m_2,
    @JvmField val onEffect: () -> Unit,
    @JvmField val backStackEntry: s_2,
    @JvmField val addressState: MutableState<Any?>,
    @JvmField val viewModel: MapNearlySpotViewModel,
    @JvmField val selectedLocationState: MutableState<Any?>,
    @JvmField val context: Context,
    @JvmField val spotLocationState: MutableState<Any?>,
    @JvmField val markerState: MutableState<Any?>,
    @JvmField val loadingState: MutableState<Any?>,
    @JvmField val cameraPositionState: CameraPositionState,
    @JvmField val zoomState: MutableFloatState,
    @JvmField val markerIconController: MutableIntState
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The skip test matches SpotMapContent's. When it holds, the trigger is not written and no
        // references are taken.
        if ((changed and 3) == 2 && (composer as Composer).E()) {
            (composer as Composer).R()
        } else {
            // Unit is written on every non-skipped run into the state that SpotMapContent
            // remembered and also gave to its MeasurePolicyLambda.
            refreshTrigger.value = Unit

            // The value is taken before f() and the d() calls, so the comparison at the end sees
            // whatever those calls did to b.
            val prefix: Int = layoutScope.b

            layoutScope.f()
            val composerImpl = composer as Composer
            composerImpl.Y(-1659814587)
            // Three successive d() calls yield three distinct references in a fixed order: address
            // row, location row, button. locationRowRef is also captured by the button's
            // ConstrainAsLambda.
            val constraintRefs: g1.m_2 = layoutScope.e().b as g1.m_2
            val addressRowRef = constraintRefs.d()
            val locationRowRef = constraintRefs.d()
            val buttonRowRef = constraintRefs.d()

            // The cast allows null, which reaches searchBar as the text. Any non-String value
            // throws.
            val addressText = addressState.value as String?
            val hintText = UiHelpers.getString(composerImpl, R.string.hint_enter_spot_address)
            val modifier = g0.o_2.a
            // The value 12f is passed once to a_2.m for the address row, and twice to a_2.o for
            // the location row, as its first and third values.
            val padding = 12f
            val empty = androidx.compose.runtime.Composer.Empty
            run {
                val rowFillModifier = androidx.compose.foundation.layout.c_2.c(
                    androidx.compose.foundation.a_2.b(modifier, t_2.h, K_2.a),
                    1.0f
                )
                val paddedModifier = g1.m_2.c(
                    androidx.compose.foundation.layout.a_2.m(rowFillModifier, padding, 0.0f, 2),
                    addressRowRef,
                    ConstraintBlocks.addressRow
                )
                composerImpl.Y(85010276)
                // The first action is rebuilt when backStackEntry or addressState reports a
                // change, or when the slot is empty. SearchBarAction kind 1 captures exactly those
                // two.
                val arg2 = composerImpl.i(backStackEntry) or composerImpl.g(addressState)
                var backClickAction = composerImpl.N()
                if (arg2 || backClickAction === empty) {
                    backClickAction = SearchBarAction(1, backStackEntry, addressState)
                    composerImpl.i0(backClickAction)
                }
                composerImpl.r(false)
                composerImpl.Y(85018102)
                // SearchBarAction kind 2 captures the view model and selectedLocationState, and is
                // rebuilt only when one of them reports a change.
                val arg3 = composerImpl.i(viewModel) or composerImpl.g(selectedLocationState)
                var clearTextAction = composerImpl.N()
                if (arg3 || clearTextAction === empty) {
                    clearTextAction = SearchBarAction(2, viewModel, selectedLocationState)
                    composerImpl.i0(clearTextAction)
                }
                composerImpl.r(false)
                composerImpl.Y(85022719)
                val arg4 = composerImpl.i(backStackEntry)
                var backClickAction2 = composerImpl.N()
                // This action captures only the back stack entry, so only that check rebuilds it.
                if (arg4 || backClickAction2 === empty) {
                    backClickAction2 = LocalDataController(backStackEntry, 0)
                    composerImpl.i0(backClickAction2)
                }
                composerImpl.r(false)
                // The three stored values are cast to () -> Unit here, so the slot for each must
                // hold a lambda of that shape.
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
                val rowFillModifier = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                val paddedModifier = g1.m_2.c(
                    androidx.compose.foundation.layout.a_2.o(rowFillModifier, padding, 0.0f, padding, 0.0f, 10),
                    locationRowRef,
                    ConstraintBlocks.locationRow
                )
                composerImpl.Y(85051813)
                // The row's SpotSaveAction captures seven objects. A change in any of
                // selectedLocationState, context, spotLocationState, backStackEntry, addressState,
                // viewModel or markerState rebuilds it.
                val arg = composerImpl.g(selectedLocationState) or composerImpl.i(context)
                val arg2 = arg or composerImpl.g(spotLocationState)
                val arg3 = (composerImpl.i(backStackEntry) or arg2 or composerImpl.g(addressState)
                        or composerImpl.i(viewModel))
                val arg4 = arg3 or composerImpl.g(markerState)
                var rowTapAction = composerImpl.N()
                if (arg4 || rowTapAction === empty) {
                    rowTapAction = SpotSaveAction(
                        selectedLocationState as MutableState<LatLng?>,
                        context,
                        backStackEntry,
                        viewModel,
                        spotLocationState as MutableState<LatLng>,
                        addressState as MutableState<String?>,
                        markerState as MutableState<Boolean?>
                    )
                    composerImpl.i0(rowTapAction)
                }
                composerImpl.r(false)
                SpotComponents.locationRow(
                    48,
                    composerImpl,
                    paddedModifier,
                    rowInfoText,
                    rowTapAction as () -> Unit,
                    true
                )
            }
            composerImpl.Y(85063072)
            val arg6 = composerImpl.g(locationRowRef)
            var blockLambda = composerImpl.N()
            // The constraint block is rebuilt only when the location row reference reports a
            // change. It is then attached to buttonRowRef through g1.m_2.c.
            if (arg6 || blockLambda === empty) {
                blockLambda = ConstrainAsLambda(locationRowRef, 16)
                composerImpl.i0(blockLambda)
            }
            composerImpl.r(false)
            val buttonRowModifier = g1.m_2.c(modifier, buttonRowRef, blockLambda as (Any?) -> Unit)
            composerImpl.Y(85068909)
            val arg7 = composerImpl.g(loadingState)
            val arg8 = arg7 or composerImpl.i(cameraPositionState)
            val arg9 = (arg8 or composerImpl.g(zoomState) or composerImpl.g(spotLocationState)
                    or composerImpl.g(markerIconController))
            val arg10 = (arg9 or composerImpl.g(addressState)
                    or composerImpl.g(selectedLocationState))
            var onSave = composerImpl.N()
            // This SpotSaveAction is rebuilt when any of its seven captured inputs reports a
            // change. Among them is markerIconController, whose value is also read for the button.
            if (arg10 || onSave === empty) {
                onSave = SpotSaveAction(
                    spotLocationState as MutableState<LatLng?>,
                    cameraPositionState,
                    zoomState,
                    loadingState as MutableState<LatLng>,
                    markerIconController,
                    addressState as MutableState<String?>,
                    selectedLocationState as MutableState<Boolean?>
                )
                composerImpl.i0(onSave)
            }
            composerImpl.r(false)
            // markerIconController.h() is read during composition, so a new value stored in that
            // controller shows on the button only after recomposition.
            UiHelpers.locationButton(
                markerIconController.h(),
                0,
                composerImpl,
                buttonRowModifier,
                onSave as () -> Unit
            )
            // This r(false) pairs with Y(-1659814587).
            composerImpl.r(false)

            // The constraint helpers changed while composing: let the layout re-measure.
            if (layoutScope.b != prefix) {
                // onEffect is the InvalidationLambda from SpotMapContent, holding the shared
                // invalidation flag and constraint set. It is run here only when the snapshot of b
                // no longer matches.
                L_2.i(onEffect, composerImpl)
            }
        }
    }
}

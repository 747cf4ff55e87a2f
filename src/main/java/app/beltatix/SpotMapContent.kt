/*
 * Emits a GoogleMap followed by a constraint layout whose content is a SpotSearchLayout. The map's
 * location layer follows locationEnabledState, and its click handler is a MapClickLambda over the
 * view model, context and showSpotState. The measurer, scope, constraint set, invalidation flag
 * and remeasure trigger for the layout are obtained here through N() and the empty check. The
 * trigger, the scope and an InvalidationLambda are then handed to SpotSearchLayout, so the form's
 * composition and the MeasurePolicyLambda work on the same objects. Each cached lambda is rebuilt
 * only when an input it captures reports a change, so the same instance is reused otherwise.
 */
package app.beltatix

import U.*

import D.t_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import android.content.Context
import androidx.compose.foundation.layout.FillElement
import app.common.MapContentLambda
import app.timetable.select.MapClickLambda
import app.timetable.ui.InvalidationLambda
import app.timetable.ui.MeasurePolicyLambda
import app.timetable.ui.SemanticsLambda
import com.altezo.android.viewmodel.MapNearlySpotViewModel
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import p3.s_2
import androidx.compose.ui.platform.LocalDensity

/**
 * Composes the screen content: a full-size Google Map with its click handler,
 * followed by the constraint layout that holds the spot-search form.
 */
class SpotMapContent(
    @JvmField val cameraPositionState: CameraPositionState,
    @JvmField val showSpotState: MutableState<Any?>,
    @JvmField val viewModel: MapNearlySpotViewModel,
    @JvmField val context: Context,
    @JvmField val locationEnabledState: MutableState<Any?>,
    @JvmField val backStackEntry: s_2,
    @JvmField val spotState: MutableState<Any?>,
    @JvmField val pinState: MutableState<Any?>,
    @JvmField val selectedState: MutableState<Any?>,
    @JvmField val cameraState: MutableState<Any?>,
    @JvmField val zoomState: MutableFloatState,
    @JvmField val mapIconController: MutableIntState
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // When the low two bits of changed equal 2 and E() returns true, only R() runs and the
        // whole body is skipped. Any other value of those bits recomposes.
        if ((changed and 3) == 2 && (composer as Composer).E()) {
            (composer as Composer).R()
        } else {
            val modifier = g0.o_2.a
            val boxModifier = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
            val boxMeasurePolicy: MeasurePolicy = t_2.e(g0.b_2.a, false)
            val composerImpl = composer as Composer
            val compositeKeyHash = composerImpl.P
            val localMap = composerImpl.n()
            val materializedModifier = g0.a_2.d(composer, boxModifier)
            val nodeFactory = F0.k_2.b
            composerImpl.c0()
            // O selects between m(nodeFactory) and l0(). Exactly one of them runs after c0().
            if (composerImpl.O) {
                composerImpl.m(nodeFactory)
            } else {
                composerImpl.l0()
            }
            U.e_2.J(composer, boxMeasurePolicy, F0.k_2.g)
            U.e_2.J(composer, localMap, F0.k_2.f)
            val setCompositeKeyHash = F0.k_2.j
            // t3.a_2.q runs whenever O is true, or when N() returns something other than
            // compositeKeyHash.
            if (composerImpl.O || composerImpl.N() != compositeKeyHash) {
                t3.a_2.q(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
            }
            U.e_2.J(composer, materializedModifier, F0.k_2.d)

            val mapModifier = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
            // The cast throws if locationEnabledState is still null, so that state must hold a
            // Boolean before this content composes.
            val locationEnabled = locationEnabledState.value as Boolean
            val properties = MapProperties(isMyLocationEnabled = locationEnabled)
            // The built-in my-location button and zoom controls are turned off. The form below
            // supplies its own button through UiHelpers.locationButton.
            val settings = MapUiSettings(myLocationButtonEnabled = false, zoomControlsEnabled = false)
            composerImpl.Y(84954079)
            // If any of the three checks is true, or the stored value is the empty marker, a new
            // MapClickLambda is built and stored with i0. Otherwise the same instance goes to
            // GoogleMap on every recomposition.
            val mapClickChanged = composerImpl.g(showSpotState) or composerImpl.i(viewModel) or
                    composerImpl.i(context)
            var mapClickAction = composerImpl.N()
            val empty = U.m_2.a
            if (mapClickChanged || mapClickAction === empty) {
                mapClickAction = MapClickLambda(viewModel, 10, context, showSpotState)
                composerImpl.i0(mapClickAction)
            }
            val onMapClick = mapClickAction as (Any?) -> Unit
            composerImpl.r(false)
            val mapContent = c0.n_2.c(1252456128, MapContentLambda(3, showSpotState), composer)
            // Each class's $stable value is shifted into its own bit range and combined with 0x30.
            // For example, with every $stable equal to 1: 64 or 48 gives 112, plus 32768 and
            // 2097152, which gives 2130032.
            val mapChangedFlags = CameraPositionState.`$stable` shl 6 or 0x30 or
                    (MapProperties.`$stable` shl 15) or (MapUiSettings.`$stable` shl 21)
            // The arguments are positional, so inserting or dropping one shifts every later
            // argument, including onMapClick, mapContent and the three trailing ints.
            GoogleMap(
                false, mapModifier, cameraPositionState, null, null, properties, null, settings, null, null,
                onMapClick, null, null, null, null, null, mapContent, composer, mapChangedFlags, 1572864, 64345
            )
            composerImpl.r(true)

            // Constraint layout holding the search form.
            val fillMaxSize: FillElement = androidx.compose.foundation.layout.c_2.c
            // The group with key 212064437 is opened and closed at once with nothing inside it.
            // The -1003410150 group stays open until the last r(false).
            composerImpl.Y(-1003410150)
            composerImpl.Y(212064437)
            composerImpl.r(false)
            // The density read here is used only when no measurer is stored yet, since t3.a_2.f
            // runs only when N() returns empty.
            val density = composerImpl.l(LocalDensity) as b1.d_2
            val rememberedMeasurer = composerImpl.N()
            val measurer = (if (rememberedMeasurer === empty) t3.a_2.f(density, composerImpl)
            else rememberedMeasurer) as g1.s_2
            val rememberedScope = composerImpl.N()
            val layoutScope = (if (rememberedScope === empty) t3.a_2.d(composerImpl)
            else rememberedScope) as g1.m_2
            var rememberedFlag = composerImpl.N()
            if (rememberedFlag === empty) {
                // This flag is created once with value false and stored with i0. The same state
                // object goes both to MeasurePolicyLambda and to InvalidationLambda, so one can
                // see what the other writes.
                rememberedFlag = U.e_2.C(false)
                composerImpl.i0(rememberedFlag)
            }
            val constraintsInvalid = rememberedFlag as MutableState<Any?>
            val rememberedSet = composerImpl.N()
            val constraintSet = (if (rememberedSet === empty) t3.a_2.e(layoutScope, composerImpl)
            else rememberedSet) as g1.p_2
            var rememberedTrigger = composerImpl.N()
            if (rememberedTrigger === empty) {
                U.e_2.D()
                // The trigger is created once and stored with i0. SpotSearchLayout writes Unit
                // into this same object on each of its runs, and MeasurePolicyLambda receives it
                // too.
                rememberedTrigger = U.e_2.B(Unit, f0_2.b)
                composerImpl.i0(rememberedTrigger)
            }
            val remeasureTrigger = rememberedTrigger as MutableState<Any?>
            // The measure policy is rebuilt when the measurer check or e(257) is true, or when
            // nothing is stored yet. It captures all four shared layout objects.
            val policyChanged = composerImpl.i(measurer) or composerImpl.e(257)
            var rememberedPolicy = composerImpl.N()
            if (policyChanged || rememberedPolicy === empty) {
                rememberedPolicy = MeasurePolicyLambda(remeasureTrigger, measurer, constraintSet, constraintsInvalid, 15)
                composerImpl.i0(rememberedPolicy)
            }
            val measurePolicy = rememberedPolicy as MeasurePolicy
            var rememberedCallback = composerImpl.N()
            if (rememberedCallback === empty) {
                // This callback is built once and never rebuilt. It reaches SpotSearchLayout as
                // onEffect, which runs it only when layoutScope.b changes during that composition.
                rememberedCallback = InvalidationLambda(constraintsInvalid, constraintSet, 15)
                composerImpl.i0(rememberedCallback)
            }
            val onHelpersChanged = rememberedCallback as () -> Unit
            val measurerChanged = composerImpl.i(measurer)
            var rememberedSemantics = composerImpl.N()
            if (measurerChanged || rememberedSemantics === empty) {
                // SemanticsLambda depends only on the measurer, so a new measurer means a new
                // semantics lambda, which is passed to M0.n_2.a.
                rememberedSemantics = SemanticsLambda(measurer, 15)
                composerImpl.i0(rememberedSemantics)
            }
            val layoutModifier = M0.n_2.a(fillMaxSize, false, rememberedSemantics as (Any?) -> Unit)
            D0.e0_2.a(
                layoutModifier,
                c0.n_2.c(
                    1200550679,
                    SpotSearchLayout(
                        remeasureTrigger,
                        layoutScope,
                        onHelpersChanged,
                        backStackEntry,
                        spotState,
                        viewModel,
                        showSpotState,
                        context,
                        pinState,
                        selectedState,
                        cameraState,
                        cameraPositionState,
                        zoomState,
                        mapIconController
                    ),
                    composer
                ),
                measurePolicy,
                composer,
                48
            )
            // This r(false) pairs with Y(-1003410150) opened before the constraint layout.
            composerImpl.r(false)
        }
    }
}

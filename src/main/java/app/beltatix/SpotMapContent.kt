@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.beltatix

import androidx.compose.ui.materialize

import D.t_2
import D0.M_2
import G0.x0_2
import androidx.compose.runtime.MutableState as e0_2
import U.f0_2
import androidx.compose.runtime.MutableFloatState as i0_2
import androidx.compose.runtime.MutableIntState as j0_2
import androidx.compose.runtime.Composer as r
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
import androidx.navigation.NavController as s_2
import androidx.compose.foundation.layout.fillMaxWidth

/**
 * Composes the screen content: a full-size Google Map with its click handler,
 * followed by the constraint layout that holds the spot-search form.
 */
class SpotMapContent(
    @JvmField val cameraPositionState: CameraPositionState,
    @JvmField val showSpotState: e0_2<Any?>,
    @JvmField val viewModel: MapNearlySpotViewModel,
    @JvmField val context: Context,
    @JvmField val locationEnabledState: e0_2<Any?>,
    @JvmField val backStackEntry: s_2,
    @JvmField val spotState: e0_2<Any?>,
    @JvmField val pinState: e0_2<Any?>,
    @JvmField val selectedState: e0_2<Any?>,
    @JvmField val cameraState: e0_2<Any?>,
    @JvmField val zoomState: i0_2,
    @JvmField val mapIconController: j0_2
) : (androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) {
        // Same skip rule as the form: when nothing has changed and skipping is allowed, the map
        // and the form are not recomposed.
        if ((changed and 3) == 2 && (composer as r).skipping) {
            (composer as r).skipToGroupEnd()
        } else {
            val modifier = androidx.compose.ui.Modifier
            val boxModifier = modifier.fillMaxWidth(1.0f)
            val boxMeasurePolicy: M_2 = t_2.e(androidx.compose.ui.Alignment.TopStart, false)
            val composerImpl = composer as r
            val compositeKeyHash = composerImpl.compoundKeyHash
            val localMap = composerImpl.currentCompositionLocalMap
            val materializedModifier = composer.materialize(boxModifier)
            val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
            // Starts the Box node. On first composition the node is created from the factory;
            // after that the existing node is reused.
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(boxMeasurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
            // The key hash is written on creation, or when the slot holds a different value, so
            // restored state stays bound to this node.
            if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
                app.ui2.AppUiUtils.updateCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
            }
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(materializedModifier, androidx.compose.ui.node.ComposeUiNode.SetModifier)

            val mapModifier = modifier.fillMaxWidth(1.0f)
            // A cast to Boolean, so the state must already hold a non-null value before the first
            // composition.
            val locationEnabled = locationEnabledState.value as Boolean
            val properties = MapProperties(isMyLocationEnabled = locationEnabled)
            // The built-in location button and zoom controls are hidden because the form draws its
            // own location button.
            val settings = MapUiSettings(myLocationButtonEnabled = false, zoomControlsEnabled = false)
            composerImpl.startReplaceGroup(84954079)
            val mapClickChanged = composerImpl.changed(showSpotState) or composerImpl.changedInstance(viewModel) or
                    composerImpl.changedInstance(context)
            var mapClickAction = composerImpl.rememberedValue()
            val empty = androidx.compose.runtime.Composer.Empty
            // The click handler is rebuilt only when the spot state, the view model or the context
            // changes.
            if (mapClickChanged || mapClickAction === empty) {
                mapClickAction = MapClickLambda(viewModel, 10, context, showSpotState)
                composerImpl.updateRememberedValue(mapClickAction)
            }
            val onMapClick = mapClickAction as (Any?) -> Unit
            composerImpl.endReplaceGroup()
            val mapContent = androidx.compose.runtime.internal.composableLambda(composer, 1252456128, true, MapContentLambda(3, showSpotState))
            // Flags telling GoogleMap which arguments are stable, so it can skip work when they
            // have not changed.
            val mapChangedFlags = CameraPositionState.`$stable` shl 6 or 0x30 or
                    (MapProperties.`$stable` shl 15) or (MapUiSettings.`$stable` shl 21)
            GoogleMap(
                false, mapModifier, cameraPositionState, null, null, properties, null, settings, null, null,
                onMapClick, null, null, null, null, null, mapContent, composer, mapChangedFlags, 1572864, 64345
            )
            // Closes the Box opened above, so the form is composed as a sibling drawn over the
            // map.
            composerImpl.endNode()

            // Constraint layout holding the search form.
            val fillMaxSize: FillElement = androidx.compose.foundation.layout.c_2.c
            composerImpl.startReplaceGroup(-1003410150)
            composerImpl.startReplaceGroup(212064437)
            composerImpl.endReplaceGroup()
            val density = composerImpl.consume(x0_2.f) as androidx.compose.ui.unit.Density
            val rememberedMeasurer = composerImpl.rememberedValue()
            // Measurer, scope and constraint set are each created once and then reused from the
            // slot table on every recomposition.
            val measurer = (if (rememberedMeasurer === empty) t3.a_2.f(density, composerImpl)
            else rememberedMeasurer) as g1.s_2
            val rememberedScope = composerImpl.rememberedValue()
            val layoutScope = (if (rememberedScope === empty) t3.a_2.d(composerImpl)
            else rememberedScope) as g1.m_2
            var rememberedFlag = composerImpl.rememberedValue()
            if (rememberedFlag === empty) {
                // Starts as false. The invalidation callback and the measure policy share this
                // flag.
                rememberedFlag = androidx.compose.runtime.mutableStateOf(false)
                composerImpl.updateRememberedValue(rememberedFlag)
            }
            val constraintsInvalid = rememberedFlag as e0_2<Any?>
            val rememberedSet = composerImpl.rememberedValue()
            val constraintSet = (if (rememberedSet === empty) t3.a_2.e(layoutScope, composerImpl)
            else rememberedSet) as g1.p_2
            var rememberedTrigger = composerImpl.rememberedValue()
            if (rememberedTrigger === empty) {
                // The trigger holds Unit under the f0_2.b policy, so each write counts as a change
                // and forces a new measurement.
                U.e_2.D()
                rememberedTrigger = U.e_2.B(Unit, f0_2.b)
                composerImpl.updateRememberedValue(rememberedTrigger)
            }
            val remeasureTrigger = rememberedTrigger as e0_2<Any?>
            // The measure policy is rebuilt only if the measurer or the e(257) flag changes; the
            // other inputs are remembered once.
            val policyChanged = composerImpl.changedInstance(measurer) or composerImpl.changed(257)
            var rememberedPolicy = composerImpl.rememberedValue()
            if (policyChanged || rememberedPolicy === empty) {
                rememberedPolicy = MeasurePolicyLambda(remeasureTrigger, measurer, constraintSet, constraintsInvalid, 15)
                composerImpl.updateRememberedValue(rememberedPolicy)
            }
            val measurePolicy = rememberedPolicy as M_2
            var rememberedCallback = composerImpl.rememberedValue()
            if (rememberedCallback === empty) {
                rememberedCallback = InvalidationLambda(constraintsInvalid, constraintSet, 15)
                composerImpl.updateRememberedValue(rememberedCallback)
            }
            val onHelpersChanged = rememberedCallback as () -> Unit
            val measurerChanged = composerImpl.changedInstance(measurer)
            var rememberedSemantics = composerImpl.rememberedValue()
            if (measurerChanged || rememberedSemantics === empty) {
                rememberedSemantics = SemanticsLambda(measurer, 15)
                composerImpl.updateRememberedValue(rememberedSemantics)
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
            composerImpl.endReplaceGroup()
        }
    }
}

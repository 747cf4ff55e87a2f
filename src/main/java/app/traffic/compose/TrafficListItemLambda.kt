/*
 * Emits one lazy-list item as a Column node in one of two forms chosen by kind. Kind 0 shows a
 * history-station header and then passes the whole list with a remembered navigation callback. Any
 * other kind renders each element as a TrafficDetailCellDTO row, with dividers between rows. Both
 * forms keep the same order: the skip check, creating or reusing the node, the property updates,
 * the children, and then closing the node. Click handlers are cached in composer slots and rebuilt
 * only when their inputs change, so recompositions reuse the same handler instances.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.traffic.compose

import U.*

import airplane.timetable.NavigationCallbacks
import androidx.compose.foundation.lazy.LazyItemScope
import app.compose.color.ColorPalette
import app.compose.resources.UiComponents
import androidx.compose.material.Shapes
import material.ColorSchemeLocals
import material.local
import Q.K0_2 as Divider
import app.wiring.DispatchingLambda
import com.bumptech.glide.d_2
import com.altezo.android.R
import com.altezo.android.model.TrafficDetailCellDTO
import keyhash.KeyHashUpdater
import androidx.compose.foundation.layout.Arrangement
import layout.ColumnLayoutFactory as ColumnPolicies
import androidx.navigation.NavController
import node.NodeSetters
import androidx.compose.runtime.Composer
import runtime.ComposerEmpty as ComposerConstants
import runtime.ComposerHelpers
import runtime.isSkipping
import runtime.currentCompositionLocalMap
import runtime.end
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize

class TrafficListItemLambda(
    val items: SnapshotStateList<*>,
    val navController: NavController,
    @JvmField val kind: Int
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(item: LazyItemScope, composer: Composer, changed: Int) {
        // Skips only when changed masked with 0x11 is exactly 16 and the composer is skipping. For
        // example, 18 (0x12) masks to 16 and can skip, but 17 masks to 17 and always recomposes.
        if ((changed and 0x11) == 16 && composer.isSkipping()) {
            composer.skipToGroupEnd()
            return
        }
        when (kind) {
            0 -> {
                val modifier = Modifier
                val measurePolicy = ColumnPolicies.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                val impl = composer
                val keyHash = impl.compoundKeyHash
                val localMap = impl.currentCompositionLocalMap()
                val materialized = composer.materialize(modifier)
                val factory = NodeSetters.nodeFactory
                // Column node: created or reused, then its properties are applied
                impl.startReusableNode()
                // On the first composition at this position a fresh node is built from the
                // factory. Otherwise the existing node is reused, and only the setters below
                // change it.
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                ComposerHelpers.updateNode(composer, measurePolicy, NodeSetters.setMeasurePolicy)
                ComposerHelpers.updateNode(composer, localMap, NodeSetters.setCompositionLocalMap)
                val setKeyHash = NodeSetters.setCompositeKeyHash
                // The key hash is written to the node only on insert or when the slot's remembered
                // value differs from it, so a normal recomposition does not write it again.
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    KeyHashUpdater.update(keyHash, impl, keyHash, setKeyHash)
                }
                ComposerHelpers.updateNode(composer, materialized, NodeSetters.setModifier)
                d_2.j(UiComponents.stringResource(composer, R.string.header_history_station), composer, 0)
                impl.startReplaceGroup(-842577561)
                val isChanged = impl.changed(navController)
                var onHistoryClick = impl.rememberedValue()
                // Rebuilt only if navController changed or the slot is still empty. Otherwise the
                // cached NavigationCallbacks is reused, so the child receives the same callback
                // instance.
                if (isChanged || onHistoryClick === ComposerConstants.EMPTY) {
                    onHistoryClick = NavigationCallbacks(navController, 6)
                    impl.updateRememberedValue(onHistoryClick)
                }
                impl.end(false)
                d_2.u(items, onHistoryClick as Function1<*, *>, composer, 0)
                // Closes the node begun by startReusableNode. It must come after all children, or
                // they would fall outside the Column.
                impl.end(true)
            }

            else -> {
                val modifier = Modifier
                val filled = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                val color = ColorPalette.listBackground
                val local = ColorSchemeLocals.local
                val impl = composer
                // The scheme comes from the composition local, so the medium shape follows whatever
                // theme is provided.
                val background = androidx.compose.foundation.a_2.b(filled, color, impl.consume(local).medium)
                val measurePolicy = ColumnPolicies.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                val keyHash = impl.compoundKeyHash
                val localMap = impl.currentCompositionLocalMap()
                val materialized = composer.materialize(background)
                val factory = NodeSetters.nodeFactory
                // Column node: created or reused, then its properties are applied
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                ComposerHelpers.updateNode(composer, measurePolicy, NodeSetters.setMeasurePolicy)
                ComposerHelpers.updateNode(composer, localMap, NodeSetters.setCompositionLocalMap)
                val setKeyHash = NodeSetters.setCompositeKeyHash
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    KeyHashUpdater.update(keyHash, impl, keyHash, setKeyHash)
                }
                ComposerHelpers.updateNode(composer, materialized, NodeSetters.setModifier)
                impl.startReplaceGroup(-842498935)
                // Each element must be a TrafficDetailCellDTO, or the cast throws. isLast is true
                // only at the final index, so three items give false, false, true.
                items.forEachIndexed { i, line ->
                    val dto = line as TrafficDetailCellDTO
                    val isLast = (i == items.lastIndex)
                    impl.startReplaceGroup(1277165986)
                    // Kotlin's or does not short-circuit, so both changed checks run every time
                    // and keep their slots aligned. A changed controller or a different dto
                    // instance rebuilds the DispatchingLambda.
                    val isChanged = impl.changed(navController) or impl.changedInstance(dto)
                    var onLineClick = impl.rememberedValue()
                    if (isChanged || onLineClick === ComposerConstants.EMPTY) {
                        onLineClick = DispatchingLambda(
                            26,
                            navController,
                            dto
                        )
                        impl.updateRememberedValue(onLineClick)
                    }
                    impl.end(false)
                    d_2.v(dto, isLast, onLineClick as Function0<*>, composer, 0)
                    // This group opens for every item, including the last, so the group layout
                    // stays the same. Only the divider is left out at the last index, which gives
                    // n-1 dividers for n items.
                    impl.startReplaceGroup(-842477083)
                    if (i < items.lastIndex) {
                        Divider.e(
                            androidx.compose.foundation.layout.a_2.m(modifier, 12f, 0.0f, 2),
                            ColorPalette.divider,
                            0.0f,
                            0.0f,
                            composer,
                            438,
                            8
                        )
                    }
                    impl.end(false)
                }
                // Closes the loop's group and then the Column node, in the reverse order of how
                // they were opened.
                impl.end(false)
                impl.end(true)
            }
        }
    }
}

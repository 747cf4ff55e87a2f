/*
 * Composes one row of the station list inside a padded box node. It converts the EKStationDTO at
 * position to a StationDTO and caches a StationSelectAction as the click handler. It then builds a
 * distance label lambda and passes everything to TransitComposables.showStationPayloadItem. kind 0
 * picks one set of group and lambda keys with action variant 1 and label variant 2. Any other kind
 * picks the other keys with variants 2 and 3. position's change bits drive both the skip decision
 * and the cache check.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.selectstation


import U.*
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.materialize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.lazy.LazyItemScope
import app.compose.dimen.Dimens
import app.compose.theme.TransitComposables
import app.common.ClickHandlers
import app.timetable.select.DistanceLabelContent
import com.altezo.android.model.EKStationDTO
import com.altezo.android.model.StationDTO
import com.altezo.android.viewmodel.SelectStationViewModel
import androidx.compose.ui.focus.FocusManager

/**
 * Item of the station list: a padded box holding the station card. [kind] selects
 * the group keys and the variants of the click action and distance label.
 */
class StationListItemContent(
    val listState: MutableState<*>,
    val index: Int,
    val mode: Int,
    val viewModel: SelectStationViewModel,
    val navigator: androidx.navigation.NavController,
    val focusManager: FocusManager,
    val focusRequester: SoftwareKeyboardController,
    val kind: Int
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(p1: LazyItemScope, position: Int, composer: Composer, changed: Int) {
            // position's state lives in bits 16 and 32. If neither is set, the composer's check on
            // position sets 32 when true and 16 when false.
            val dirty: Int = if ((changed and 48) == 0) changed or (if (composer.e(position)) 32 else 16) else changed

            // The skip needs bits 128 and 16 set and bit 1 clear. For example, dirty 144 skips
            // when E() is true, while 160 (position bit 32) masks to 128 and recomposes.
            if ((dirty and 145) == 144 && composer.E()) {
                composer.R()
            } else {
                val modifier = androidx.compose.ui.Modifier.padding(horizontal = Dimens.spacing.dp)
                val measurePolicy = D.t_2.e(androidx.compose.ui.Alignment.TopStart, false)
                val composerImpl = composer
                val keyHash: Int = composerImpl.P
                val locals = composerImpl.n()
                val materializedModifier = composer.materialize(modifier)
                val constructor = androidx.compose.ui.node.ComposeUiNode.Constructor
                // Emit the box node, creating it on first composition
                composerImpl.c0()
                if (composerImpl.O) {
                    composerImpl.m(constructor)
                } else {
                    composerImpl.l0()
                }

                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(locals, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                if (composerImpl.O || (composerImpl.N() != keyHash)) {
                    ClickHandlers.updateCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                }

                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(materializedModifier, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                // This throws if listState's value is not a List, if position is out of range, or
                // if the element is not an EKStationDTO.
                val station: StationDTO = ((listState.value as List<*>)[position] as EKStationDTO).toStationDTO(8)
                composerImpl.Y(if (kind == 0) 952318645 else 952511153)
                // The click action is remembered until one of its inputs changes
                val invalid: Boolean = composerImpl.g(listState) or ((dirty and 112) == 32) or composerImpl.e(index) or
                        composerImpl.i(viewModel) or composerImpl.i(navigator) or composerImpl.i(focusManager) or
                        composerImpl.g(focusRequester)
                var onClick: Any? = composerImpl.N()
                if (invalid || (onClick === androidx.compose.runtime.Composer.Empty)) {
                    // Action variant 1 is used for kind 0 and variant 2 otherwise, with position
                    // and index both captured.
                    onClick = StationSelectAction(listState, position, index, viewModel, navigator, focusManager, focusRequester, if (kind == 0) 1 else 2)
                    composerImpl.i0(onClick)
                }

                composerImpl.r(false)
                // The label lambda key and variant follow kind: variant 2 for kind 0, 3 otherwise.
                val distanceLabel = androidx.compose.runtime.internal.composableLambda(composer, if (kind == 0) 1528721480 else -1671419383, true, DistanceLabelContent(listState, position, if (kind == 0) 2 else 3))
                // (dirty shl 6) and 7168 moves position's bits 16/32 to 1024/2048 for the fourth
                // argument, plus the fixed 0xc00000. For example, dirty 32 gives 2048 or 0xc00000.
                TransitComposables.showStationPayloadItem(station, onClick as () -> Unit, null, position, mode, false, false, distanceLabel as Function2<Composer, Int, Unit>, null, composer, ((dirty shl 6) and 7168) or 0xc00000, 356)

                // Matches the box node emission above.
                composerImpl.r(true)
            }
    }

}

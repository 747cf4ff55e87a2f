package app.selectstation

import G0.h1_2
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.lazy.LazyItemScope
import app.compose.dimen.Dimens
import app.compose.theme.TransitComposables
import app.compose.util.ClickHandlers
import app.timetable.select.DistanceLabelContent
import com.altezo.android.model.EKStationDTO
import com.altezo.android.model.StationDTO
import com.altezo.android.viewmodel.SelectStationViewModel

/**
 * Item of the station list: a padded box holding the station card. [kind] selects
 * the group keys and the variants of the click action and distance label.
 */
class StationListItemContent(
    val listState: e0_2<*>,
    val index: Int,
    val mode: Int,
    val viewModel: SelectStationViewModel,
    val navigator: p3.s_2,
    val focusManager: l0.g_2,
    val focusRequester: h1_2,
    val kind: Int
) : (LazyItemScope, Int, androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(p1: LazyItemScope, position: Int, composer: androidx.compose.runtime.Composer, changed: Int) {
            // Bit 5 set means position changed, bit 4 means unchanged; the test only runs when the
            // caller has not already supplied either bit.
            val dirty: Int = if ((changed and 48) == 0) changed or (if ((composer as androidx.compose.runtime.Composer).changed(position)) 32 else 16) else changed

            // Masking with 145 and comparing to 144 skips only when position is known unchanged
            // and bit 0 is clear.
            if ((dirty and 145) == 144 && (composer as androidx.compose.runtime.Composer).skipping) {
                (composer as androidx.compose.runtime.Composer).skipToGroupEnd()
            } else {
                val modifier = androidx.compose.foundation.layout.a_2.m(g0.o_2.a, Dimens.spacing, 0.0F, 2)
                val measurePolicy = D.t_2.e(g0.b_2.a, false)
                val composerImpl = composer as androidx.compose.runtime.Composer
                val keyHash: Int = composerImpl.P
                val locals = composerImpl.currentCompositionLocalMap
                val materializedModifier = g0.a_2.d(composer, modifier)
                val constructor = F0.k_2.b
                // Emit the box node, creating it on first composition
                composerImpl.startReusableNode()
                // When the composer is inserting, a new node is created; otherwise the existing
                // node is reused.
                if (composerImpl.O) {
                    composerImpl.createNode(constructor)
                } else {
                    composerImpl.useNode()
                }

                U.e_2.J(composer, measurePolicy, F0.k_2.g)
                U.e_2.J(composer, locals, F0.k_2.f)
                val setKeyHash = F0.k_2.j
                // The remembered key hash is rewritten on first composition or whenever the stored
                // value differs from the current key.
                if (composerImpl.O || (composerImpl.rememberedValue() != keyHash)) {
                    ClickHandlers.applyRememberedId(keyHash, composerImpl, keyHash, setKeyHash)
                }

                U.e_2.J(composer, materializedModifier, F0.k_2.d)
                // The entry at position must be an EKStationDTO, otherwise the cast throws.
                val station: StationDTO = ((listState.value as List<*>)[position] as EKStationDTO).toStationDTO(8)
                composerImpl.startReplaceGroup(if (kind == 0) 952318645 else 952511153)
                // The click action is remembered until one of its inputs changes
                val invalid: Boolean = composerImpl.changed(listState) or ((dirty and 112) == 32) or composerImpl.changed(index) or
                        composerImpl.changedInstance(viewModel) or composerImpl.changedInstance(navigator) or composerImpl.changedInstance(focusManager) or
                        composerImpl.changed(focusRequester)
                var onClick: Any? = composerImpl.rememberedValue()
                if (invalid || (onClick === U.m_2.a)) {
                    // Kind 0 builds click action variant 1 and every other kind variant 2.
                    onClick = StationItemClickAction(listState, position, index, viewModel, navigator, focusManager, focusRequester, if (kind == 0) 1 else 2)
                    composerImpl.updateRememberedValue(onClick)
                }

                composerImpl.endReplaceGroup()
                val distanceLabel = c0.n_2.c(if (kind == 0) 1528721480 else -1671419383, DistanceLabelContent(listState, position, if (kind == 0) 2 else 3), composer)
                // Shifting dirty left by 6 moves the position flags into the bits the card expects
                // for its fourth argument.
                TransitComposables.showStationPayloadCard(station, onClick as () -> Unit, null, position, mode, false, false, distanceLabel, null, composer, ((dirty shl 6) and 7168) or 0xc00000, 356)

                composerImpl.endNode()
            }
    }

}

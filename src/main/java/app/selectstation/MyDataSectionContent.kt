package app.selectstation

import G0.h1_2
import androidx.compose.foundation.lazy.LazyItemScope
import app.compose.dimen.Dimens
import app.compose.theme.TransitComposables
import app.compose.util.ClickHandlers
import app.timetable.select.StationSelectLambda
import com.altezo.android.R
import com.altezo.android.viewmodel.SelectStationViewModel

/**
 * "My data" section: a title followed, when home, workplace or school is known,
 * by the buttons that select one of them.
 */
class MyDataSectionContent(
    val index: Int,
    val focusRequester: h1_2,
    val viewModel: SelectStationViewModel,
    val focusManager: l0.g_2,
    val navigator: p3.s_2
) : (LazyItemScope, androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(p1: LazyItemScope, composer: androidx.compose.runtime.Composer, changed: Int) {
        // The section depends on no changing parameter, so it skips whenever bit 4 is set, bit 0
        // is clear and the composer allows it.
        if ((changed and 17) == 16 && (composer as androidx.compose.runtime.Composer).skipping) {
            (composer as androidx.compose.runtime.Composer).skipToGroupEnd()
        } else {
            val modifier = g0.o_2.a
            val arrangement = D.m_2.c
            val alignment = g0.b_2.m
            val columnPolicy = D.A_2.a(arrangement, alignment, composer, 0)
            val composerImpl = composer as androidx.compose.runtime.Composer
            val keyHash: Int = composerImpl.P
            val locals = composerImpl.currentCompositionLocalMap
            val materializedModifier = g0.a_2.d(composer, modifier)
            val constructor = F0.k_2.b
            // Emit the outer column node
            composerImpl.startReusableNode()
            if (composerImpl.O) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }

            val setMeasurePolicy = F0.k_2.g
            U.e_2.J(composer, columnPolicy, setMeasurePolicy)
            val setLocals = F0.k_2.f
            U.e_2.J(composer, locals, setLocals)
            val setKeyHash = F0.k_2.j
            if (composerImpl.O || (composerImpl.rememberedValue() != keyHash)) {
                ClickHandlers.applyRememberedId(keyHash, composerImpl, keyHash, setKeyHash)
            }

            val setModifier = F0.k_2.d
            U.e_2.J(composer, materializedModifier, setModifier)
            val spacing: Float = Dimens.spacing
            TransitComposables.showTextWithOptionalIcon(ClickHandlers.stringResource(modifier, spacing, composer, R.string.mydata, composer), androidx.compose.foundation.layout.a_2.m(modifier, spacing, 0.0F, 2), null, null, null, composer, 0, 28)
            // This group wraps the optional button column so adding or removing it does not
            // disturb the slots that follow.
            composerImpl.startReplaceGroup(951733713)
            // The buttons appear when at least one of home, workplace or school returns non-null,
            // even if the value is false.
            if (viewModel.hasHomeStation() != null || viewModel.hasWorkPlaceStation() != null || viewModel.hasSchoolStation() != null) {
                val innerPolicy = D.A_2.a(arrangement, alignment, composer, 0)
                val innerKeyHash: Int = composerImpl.P
                val innerLocals = composerImpl.currentCompositionLocalMap
                val innerModifier = g0.a_2.d(composer, modifier)
                // Emit the inner column node
                composerImpl.startReusableNode()
                if (composerImpl.O) {
                    composerImpl.createNode(constructor)
                } else {
                    composerImpl.useNode()
                }

                U.e_2.J(composer, innerPolicy, setMeasurePolicy)
                U.e_2.J(composer, innerLocals, setLocals)
                if (composerImpl.O || (composerImpl.rememberedValue() != innerKeyHash)) {
                    ClickHandlers.applyRememberedId(innerKeyHash, composerImpl, innerKeyHash, setKeyHash)
                }

                U.e_2.J(composer, innerModifier, setModifier)
                D.d_2.b(composer, androidx.compose.foundation.layout.c_2.e(modifier, spacing))
                val buttonsModifier = androidx.compose.foundation.layout.a_2.m(modifier, spacing, 0.0F, 2)
                // Each value is read again and passed on as is, so a null one still reaches the
                // buttons.
                val home: Boolean? = viewModel.hasHomeStation()
                val workPlace: Boolean? = viewModel.hasWorkPlaceStation()
                val school: Boolean? = viewModel.hasSchoolStation()
                val showSpot: Boolean = viewModel.isShowSpot(index)
                composerImpl.startReplaceGroup(-1663526518)
                // The select action is remembered until one of its inputs changes
                val invalid: Boolean = composerImpl.changedInstance(viewModel) or composerImpl.changedInstance(navigator) or composerImpl.changed(index) or
                        composerImpl.changedInstance(focusManager) or composerImpl.changed(focusRequester)
                var onSelect: Any? = composerImpl.rememberedValue()
                if (invalid || onSelect === U.m_2.a) {
                    onSelect = StationSelectLambda(index, focusRequester, viewModel, focusManager, navigator)
                    composerImpl.updateRememberedValue(onSelect)
                }

                composerImpl.endReplaceGroup()
                TransitComposables.showHomeCompanySchoolButtons(buttonsModifier, home, workPlace, school, showSpot, onSelect as (Boolean?) -> Unit, composer, 0)
                composerImpl.endNode()
            }

            // Closes the group opened above the button check, then the outer column node.
            composerImpl.endReplaceGroup()
            composerImpl.endNode()
        }
    }
}

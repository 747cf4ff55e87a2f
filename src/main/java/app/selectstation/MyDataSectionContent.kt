/*
 * Composes the "my data" item of a lazy list by emitting layout nodes directly. An outer column
 * holds a title row. Only when at least one of the home, workplace or school checks returns
 * non-null, it also holds an inner column with a spacer and the home/workplace/school buttons.
 * Each node gets its measure policy, composition locals, key hash and modifier through Updater set
 * calls, in that order. Each Y call with a fixed key is matched by a later r(false), and each node
 * emission by an r(true), so the calls stay balanced on both paths. The select callback is a
 * StationSelectLambda kept in the composition and rebuilt only when one of its inputs changes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.selectstation


import U.*
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.materialize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.foundation.lazy.LazyItemScope
import app.compose.dimen.Dimens
import app.compose.theme.TransitComposables
import app.common.ClickHandlers
import app.timetable.select.StationSelectLambda
import com.altezo.android.R
import com.altezo.android.viewmodel.SelectStationViewModel
import androidx.compose.ui.focus.FocusManager

/**
 * "My data" section: a title followed, when home, workplace or school is known,
 * by the buttons that select one of them.
 */
class MyDataSectionContent(
    val index: Int,
    val focusRequester: SoftwareKeyboardController,
    val viewModel: SelectStationViewModel,
    val focusManager: FocusManager,
    val navigator: androidx.navigation.NavController
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(p1: LazyItemScope, composer: Composer, changed: Int) {
        // The body is skipped only when changed masked with 17 is exactly 16 and E() is true; 0 or
        // 17 always recomposes.
        if ((changed and 17) == 16 && composer.E()) {
            composer.R()
        } else {
            val modifier = androidx.compose.ui.Modifier
            val arrangement = androidx.compose.foundation.layout.Arrangement.Top
            val alignment = androidx.compose.ui.Alignment.Start
            // The same Top/Start column policy is built again for the inner column.
            val columnPolicy = D.A_2.a(arrangement, alignment, composer, 0)
            val composerImpl = composer
            val keyHash: Int = composerImpl.P
            val locals = composerImpl.n()
            val materializedModifier = composer.materialize(modifier)
            val constructor = androidx.compose.ui.node.ComposeUiNode.Constructor
            // Emit the outer column node
            composerImpl.c0()
            if (composerImpl.O) {
                composerImpl.m(constructor)
            } else {
                composerImpl.l0()
            }

            val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
            val setLocals = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(locals, setLocals)
            val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
            // The key hash is written when O is set or when N() returns something other than
            // keyHash, so an unchanged hash causes no write.
            if (composerImpl.O || (composerImpl.N() != keyHash)) {
                ClickHandlers.updateCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
            }

            val setModifier = androidx.compose.ui.node.ComposeUiNode.SetModifier
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(materializedModifier, setModifier)
            val spacing: Float = Dimens.spacing
            // The title uses R.string.mydata with horizontal padding of Dimens.spacing dp. It
            // appears whether or not any place is set.
            TransitComposables.showInfoTextRowWithAction(app.ui2.ComposeSections.stringResource(composer, R.string.mydata), modifier.padding(horizontal = spacing.dp), null, null, null, composer, 0, 28)
            // The key 951733713 is matched by the r(false) after the if block, which runs whether
            // or not the block ran.
            composerImpl.Y(951733713)
            // Each check returns Boolean?, and the inner column appears when any is non-null, even
            // if false. For example, home false with the other two null still shows the buttons.
            if (viewModel.hasHomeStation() != null || viewModel.hasWorkPlaceStation() != null || viewModel.hasSchoolStation() != null) {
                val innerPolicy = D.A_2.a(arrangement, alignment, composer, 0)
                val innerKeyHash: Int = composerImpl.P
                val innerLocals = composerImpl.n()
                val innerModifier = composer.materialize(modifier)
                // Emit the inner column node
                composerImpl.c0()
                if (composerImpl.O) {
                    composerImpl.m(constructor)
                } else {
                    composerImpl.l0()
                }

                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(innerPolicy, setMeasurePolicy)
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(innerLocals, setLocals)
                if (composerImpl.O || (composerImpl.N() != innerKeyHash)) {
                    ClickHandlers.updateCompositeKeyHash(innerKeyHash, composerImpl, innerKeyHash, setKeyHash)
                }

                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(innerModifier, setModifier)
                D.d_2.b(composer, modifier.height(spacing.dp))
                val buttonsModifier = modifier.padding(horizontal = spacing.dp)
                // The three values are read again and passed on unchanged, nulls included.
                val home: Boolean? = viewModel.hasHomeStation()
                val workPlace: Boolean? = viewModel.hasWorkPlaceStation()
                val school: Boolean? = viewModel.hasSchoolStation()
                // showSpot depends on index, which is why index takes part in the cache check
                // below.
                val showSpot: Boolean = viewModel.isShowSpot(index)
                composerImpl.Y(-1663526518)
                // The select action is remembered until one of its inputs changes
                val invalid: Boolean = composerImpl.i(viewModel) or composerImpl.i(navigator) or composerImpl.e(index) or
                        composerImpl.i(focusManager) or composerImpl.g(focusRequester)
                var onSelect: Any? = composerImpl.N()
                // A new StationSelectLambda is stored when any input changed or the slot still
                // holds Composer.Empty, as on first composition.
                if (invalid || onSelect === androidx.compose.runtime.Composer.Empty) {
                    onSelect = StationSelectLambda(index, focusRequester, viewModel, focusManager, navigator)
                    composerImpl.i0(onSelect)
                }

                composerImpl.r(false)
                // The cast to (Any?) -> Unit relies on the slot holding the StationSelectLambda
                // stored above.
                TransitComposables.showHomeCompanySchoolButtons(buttonsModifier, home, workPlace, school, showSpot, onSelect as (Any?) -> Unit, composer, 0)
                // Matches the inner column emission above; it must come before the r(false) that
                // matches key 951733713.
                composerImpl.r(true)
            }

            composerImpl.r(false)
            composerImpl.r(true)
        }
    }
}

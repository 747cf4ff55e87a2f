/*
 * Composes the expand/collapse toggle of a station section. It caches a ViewModelActionDispatcher
 * for the view model and wraps it in a click modifier over Dimens.spacing padding. It then shows
 * the toggle with the Boolean held in listState as its state. kind 0 uses group key 1354638760 and
 * dispatcher action 2, and any other kind uses 1354830756 and action 3. The two branches differ
 * only in these values.
 */
package app.selectstation


import U.*
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.lazy.LazyItemScope
import app.compose.dimen.Dimens
import app.compose.reorder.ReorderableItemCard
import app.compose.theme.TransitComposables
import com.altezo.android.viewmodel.SelectStationViewModel

/**
 * Expand/collapse toggle of a station section; [kind] selects the group key and
 * the action dispatched to the view model.
 */
class StationSectionContent(
    val kind: Int,
    val listState: MutableState<*>,
    val viewModel: SelectStationViewModel
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(p1: LazyItemScope, composer: Composer, tag: Int) {
        when (kind) {
            0 -> {
                // The body is skipped only when tag masked with 17 is exactly 16 and E() is true;
                // tags 0 or 17 always recompose.
                if ((tag and 17) == 16 && composer.E()) {
                    composer.R()
                } else {
                    val modifier = androidx.compose.ui.Modifier.padding(Dimens.spacing.dp)
                    val composerImpl = composer
                    composerImpl.Y(1354638760)
                    val viewModelChanged: Boolean = composerImpl.i(viewModel)
                    var onToggle: Any? = composerImpl.N()
                    // The dispatcher is rebuilt only when viewModel changed or the slot holds
                    // Composer.Empty. listState is not in the check, so its current value is read
                    // on each composition without a new dispatcher.
                    if (viewModelChanged || onToggle === androidx.compose.runtime.Composer.Empty) {
                        onToggle = ViewModelActionDispatcher(2, viewModel)
                        composerImpl.i0(onToggle)
                    }

                    composerImpl.r(false)
                    // A non-Boolean value in listState makes this cast throw.
                    TransitComposables.showExpandToggle(ReorderableItemCard.onClickModifier(3, modifier, onToggle as () -> Unit, false), listState.value as Boolean, composerImpl, 0)
                }

                return
            }
            else -> {
                if ((tag and 17) == 16 && composer.E()) {
                    composer.R()
                } else {
                    val modifier = androidx.compose.ui.Modifier.padding(Dimens.spacing.dp)
                    val composerImpl = composer
                    composerImpl.Y(1354830756)
                    val viewModelChanged: Boolean = composerImpl.i(viewModel)
                    var onToggle: Any? = composerImpl.N()
                    if (viewModelChanged || onToggle === androidx.compose.runtime.Composer.Empty) {
                        onToggle = ViewModelActionDispatcher(3, viewModel)
                        composerImpl.i0(onToggle)
                    }

                    composerImpl.r(false)
                    // Uses the same Boolean cast as kind 0, and the 3 passed to onClickModifier is
                    // shared by both branches.
                    TransitComposables.showExpandToggle(ReorderableItemCard.onClickModifier(3, modifier, onToggle as () -> Unit, false), listState.value as Boolean, composerImpl, 0)
                }

                return
            }
        }
    }
}

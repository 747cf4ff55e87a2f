/*
 * Composable lazy-list item body that reads a Boolean loading flag, remembers a
 * ModeAndExpandAction for the view model and passes both to com.bumptech.glide.d_2.g.
 */
package app.transit.ui2


import U.*
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.lazy.LazyItemScope
import com.altezo.android.viewmodel.MyDataTransitViewModel

class LazyItemContent(val loadingState: MutableState<*>, val viewModel: MyDataTransitViewModel, val kind: Int) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
        val composerImpl = composer
        // Skip when the inputs are unchanged and the composer allows skipping.
        if ((changed and 0x11) == 16 && composerImpl.E()) {
            composerImpl.R()
        } else {
            // loadingState must hold a Boolean, or this cast throws.
            val isLoading = loadingState.value as Boolean
            // Each kind picks its own group key and action: kind 0 gives action 1 (expand
            // history), 1 gives 2 (expand bookmarks), 2 gives 3 (collapse history), any other
            // gives 4 (collapse bookmarks).
            val (groupKey, actionId) = when (this.kind) {
                0 -> Pair(408711494, 1)
                1 -> Pair(408559559, 2)
                2 -> Pair(-650905231, 3)
                else -> Pair(-651055278, 4)
            }
            composerImpl.Y(groupKey)
            val keyChanged = composerImpl.i(viewModel)
            var onClick = composerImpl.N()
            // The stored action is reused across recompositions and rebuilt only when viewModel
            // changes or the slot is still empty.
            if (keyChanged || onClick === androidx.compose.runtime.Composer.Empty) {
                onClick = ModeAndExpandAction(this.viewModel, actionId)
                composerImpl.i0(onClick)
            }
            composerImpl.r(false)
            com.bumptech.glide.d_2.g(0, composerImpl, onClick as () -> Unit, isLoading)
        }
    }
}

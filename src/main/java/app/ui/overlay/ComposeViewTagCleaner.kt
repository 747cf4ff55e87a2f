package app.ui.overlay

import U.*

import android.view.View
import com.altezo.android.R
import kotlinx.coroutines.flow.first
import runtime.StateHolder
import runtime.StatePredicate

class ComposeViewTagCleaner(
    private val stateHolder: StateHolder,
    private val view: View
) {
    /**
     * Clears the view's composition-context tag once the holder reaches state 2 or the coroutine
     * is cancelled.
     */
    suspend fun run() {
        try {
            // Suspends until the holder's state reaches 2; cancellation also lands in the finally
            // block, so cleanup runs either way.
            stateHolder.flow.first(StatePredicate(2, null))
        } finally {
            // Drop the view's composition context only while it still points at this holder.
            if (view.getCompositionContext() === stateHolder) {
                view.setTag(R.id.androidx_compose_ui_view_composition_context, null)
            }
        }
    }
}

/*
 * Runs as a two-step coroutine that passes a target index and a density-based offset to
 * listState.a, then clears the view model's focus index. invoke copies the captured fields into a
 * fresh instance through create and starts it with state 0. If that call suspends, the coroutine
 * returns and later resumes in state 1, where it finishes with resetFocusIndex. A null target logs
 * and ends without calling listState or resetting.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.lasttrain.ui2

import com.altezo.android.viewmodel.TorvofenTimetableDetailViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.lazy.LazyListState as G_2

class ScrollToTargetCoroutine(
    @JvmField val scrollTargetIndex: Int?,
    @JvmField val screenDensity: Float,
    @JvmField val listState: G_2,
    @JvmField val viewModel: TorvofenTimetableDetailViewModel,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<CoroutineScope, Continuation<Any?>, Any?> {
    /**
     * 0 before the listState call and 1 once it has been issued; any other value means a resume
     * without a start and throws.
     */
    @JvmField
    var state = 0

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return ScrollToTargetCoroutine(
            scrollTargetIndex,
            screenDensity,
            listState,
            viewModel,
            completion as Continuation<Any?>
        )
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? {
        return (create(p1, p2) as ScrollToTargetCoroutine).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        if (state == 0) {
        } else if (state == 1) {
            viewModel.resetFocusIndex()
            return Unit
        } else {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        val scrollTargetIndex = scrollTargetIndex
        a.b_2.Q("scrollTargetIndex $scrollTargetIndex")
        if (scrollTargetIndex != null) {
            // Offset in pixels, truncated toward zero: density 2.625 gives -42, and density 1.33
            // gives -21.28, then -21.
            val viewHeight = (-16 * screenDensity).toInt()
            // Set before the call so that a resume after suspension enters the state 1 branch
            // instead of repeating the call.
            state = 1
            if (listState.a(scrollTargetIndex, viewHeight, this) === suspended) {
                return suspended
            }
            // Reached when the call finished without suspending, so the reset runs here instead of
            // on resume.
            viewModel.resetFocusIndex()
            return Unit
        }
        return Unit
    }
}

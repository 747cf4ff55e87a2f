@file:Suppress("ILLEGAL_RESTRICTED_SUSPENDING_FUNCTION_CALL")

package A

import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import app.text.ComposeUtils
import io.github.taltevio.composecalendar.header.MonthState
import io.github.taltevio.composecalendar.header.MonthStateImpl
import java.time.YearMonth
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.isActive

// The lambdas of app.text.ComposeUtils (the pointer ones run inside awaitPointerEventScope and call plain suspend functions
// that the scope is handed to, hence the suppression) under their shortened names (lambda classes that take their captured values and a kind
// or arity number).

/** i0_2: waits until no pointer is pressed (the step between two gestures of ComposeUtils.retryWhileActive). */
fun i0_2(arity: Int, completion: Any?): suspend AwaitPointerEventScope.() -> Unit = { ComposeUtils.awaitPointersReleased(this) }

/**
 * k0_2: runs [block] for each gesture while [context] is active, waiting after each one (or after a gesture that was
 * cancelled while the context goes on) until every pointer is up (ComposeUtils.runInPointerScope).
 */
fun k0_2(context: CoroutineContext, block: suspend (AwaitPointerEventScope) -> Unit, completion: Any?): suspend AwaitPointerEventScope.() -> Unit = {
    while (context.isActive) {
        try {
            block(this)
            ComposeUtils.awaitPointersReleased(this)
        } catch (e: CancellationException) {
            if (!context.isActive) throw e
            ComposeUtils.awaitPointersReleased(this)
        }
    }
}

/** O0_2: the save half of a saver, as the function it wraps. */
fun O0_2(save: (SaverScope, Any?) -> Any?, kind: Int): (SaverScope, Any?) -> Any? = save

/** l: makes the calendar's month state, showing [month] between [minMonth] and [maxMonth]. */
fun l(month: YearMonth?, kind: Int, minMonth: YearMonth?, maxMonth: YearMonth?): () -> MonthState = {
    MonthStateImpl(month!!, minMonth!!, maxMonth!!)
}

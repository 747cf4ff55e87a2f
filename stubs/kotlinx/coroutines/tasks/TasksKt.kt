// Stand-in, not first-commit code: kotlinx-coroutines-play-services (Deferred <-> Play services Task) needs the Play
// services tasks AAR and is not usable here. TasksKt holds the two lambda bodies that the app's merged lambda classes
// call under their minified names: a = Deferred.asTask's completion handler, c = Task.await's cancellation handler.
package kotlinx.coroutines.tasks

import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.RuntimeExecutionException
import com.google.android.gms.tasks.TaskCompletionSource
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi

object TasksKt {
    /** The deferred has completed: a cancellation cancels the task's token, else the task gets its result or failure. */
    @OptIn(ExperimentalCoroutinesApi::class)
    @JvmStatic
    fun a(cancellation: CancellationTokenSource, deferred: Deferred<*>, source: TaskCompletionSource<*>, cause: Throwable?) {
        if (cause is CancellationException) {
            cancellation.cancel()
            return
        }
        @Suppress("UNCHECKED_CAST")
        val target = source as TaskCompletionSource<Any?>
        val failure = deferred.getCompletionExceptionOrNull()
        if (failure == null) target.setResult(deferred.getCompleted())
        else target.setException(failure as? Exception ?: RuntimeExecutionException(failure))
    }

    /** The awaiting coroutine was cancelled: the task's token is cancelled too. */
    @JvmStatic
    fun c(cancellation: CancellationTokenSource, cause: Throwable?) {
        cancellation.cancel()
    }
}

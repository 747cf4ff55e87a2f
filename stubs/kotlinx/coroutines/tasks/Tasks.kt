// Stand-in for kotlinx-coroutines-play-services' Task.await (kotlinx.coroutines.tasks), whose Play services
// dependency no registry serves as a jar: suspends until the Play services Task stand-in completes. (Its facade is
// TaskAwaitKt: the TasksKt object beside it holds the library's lambdas that merged app classes call.)
@file:JvmName("TaskAwaitKt")

package kotlinx.coroutines.tasks

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/** The task's result, or its exception thrown, once it completes. */
suspend fun <T> Task<T>.await(): T = suspendCancellableCoroutine { cont ->
    addOnCompleteListener(OnCompleteListener { task ->
        val error = task.exception
        if (error != null) cont.resumeWithException(error) else cont.resume(task.result)
    })
}

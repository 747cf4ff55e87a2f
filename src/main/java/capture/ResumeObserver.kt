/*
 * A lifecycle observer that increments an integer state on each ON_RESUME, so any reader of
 * compositionKey sees a new value after every resume. All other events are ignored, and both kind
 * branches behave the same.
 */
package capture


import U.*
import androidx.compose.runtime.MutableIntState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/** Increments the composition key each time the lifecycle owner resumes. */
class ResumeObserver(private val compositionKey: MutableIntState, private val kind: Int) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            0 -> {
                if (event == Lifecycle.Event.ON_RESUME) {
                    // Starting from 0, the first resume makes it 1 and the second makes it 2;
                    // pausing never resets the counter.
                    compositionKey.intValue = compositionKey.intValue + 1
                }
            }

            else -> {
                when (event) {
                    Lifecycle.Event.ON_RESUME -> {
                        compositionKey.intValue = compositionKey.intValue + 1
                    }

                    else -> {
                    }
                }
            }
        }
    }
}

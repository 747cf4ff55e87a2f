package app.timetable.select

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver

/** The effect's disposal: kind 10 takes the observer off the lifecycle it was added to. */
class DisposableLambda(private val kind: Int, private val lifecycle: Lifecycle, private val observer: LifecycleObserver) :
    DisposableEffectResult {
    override fun dispose() {
        if (kind == 10) lifecycle.removeObserver(observer)
    }
}

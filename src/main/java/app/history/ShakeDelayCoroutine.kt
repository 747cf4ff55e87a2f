package app.history

import U.*

import com.altezo.android.utils.ShakeListener

/**
 * Waits for the listener's minimum interval and then turns the
 * listener's enabled flag back on.
 */
suspend fun shakeDelayCoroutine(listener: ShakeListener) {
    kotlinx.coroutines.delay(listener.minIntervalMs)
    listener.enabled = true
}

package effects

import android.speech.SpeechRecognizer
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.State
import com.altezo.android.utils.ShakeListener

/**
 * The disposal of a screen's effect: kind 10 unregisters the shake listener held in the state (if any), kind 11
 * destroys the speech recognizer.
 */
class DisposableResult(private val target: Any?, private val kind: Int) : DisposableEffectResult {
    override fun dispose() {
        when (kind) {
            10 -> {
                val listener = (target as State<*>).value as ShakeListener?
                listener?.sensorManager?.unregisterListener(listener)
            }
            else -> (target as SpeechRecognizer).destroy()
        }
    }
}

/*
 * Serializes the transit data's stationTransitTopResume with Gson, or uses an empty string when it
 * is null. It passes that JSON and the current name to the shortcut callback, then shows
 * messageToast. The wrapper value selects between two branches that run the same steps.
 */
package app.shortcut

import U.*

import androidx.compose.runtime.State
import com.altezo.android.model.FlowTransitResultData
import com.google.gson.Gson

class ShortcutJsonAction(private val shortcut: (String, String) -> Unit, private val flowTransitData: FlowTransitResultData, private val showToast: (String) -> Unit, private val messageToast: String, private val nameDelegate: State<String>, private val wrapper: Int) : () -> Unit {
    override fun invoke() {
        when (wrapper) {
            0 -> {
                val resume = flowTransitData.stationTransitTopResume
                val json = if (resume == null) "" else Gson().toJson(resume)
                // nameDelegate.value is read at invoke time, so the name in effect when the action
                // runs is the one used.
                shortcut(json, nameDelegate.value)
                showToast(messageToast)
            }

            else -> {
                val resume = flowTransitData.stationTransitTopResume
                val json = if (resume == null) "" else Gson().toJson(resume)
                shortcut(json, nameDelegate.value)
                showToast(messageToast)
            }
        }
    }
}

package filters

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.altezo.android.model.SelectOptionData

/**
 * A multiple-choice option row's click (kind 4): adds options[index] to the selection held in [selection], or
 * takes it out when an option with the same value is selected already (options match by value, not identity).
 */
class OptionToggle(
    private val selection: State<Any?>,
    private val index: Int,
    private val options: List<*>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        if (kind != 4) return
        val option = options[index] as SelectOptionData
        val selected = (selection.value as Iterable<*>).map { it as SelectOptionData }
        @Suppress("UNCHECKED_CAST")
        (selection as MutableState<Any?>).value =
            if (selected.any { it.value == option.value }) selected.filter { it.value != option.value }
            else selected + option
    }
}

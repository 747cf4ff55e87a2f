package airplane.timetable

import androidx.lifecycle.Observer
import app.torvofen.SelectOptionHandler
import com.altezo.android.model.SelectOptionData

/**
 * A saved-state observer that hands each value on to a selection handler: kind 0 to the airplane
 * timetable's handler (any value), kind 1 to the Torvofen timetable's (a SelectOptionData).
 */
class ObserverAdapter(private val kind: Int, private val handler: Function1<*, *>) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> (handler as (Any?) -> Any?).invoke(value)
            else -> (handler as SelectOptionHandler).invoke(value as SelectOptionData)
        }
    }
}

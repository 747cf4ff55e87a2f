/*
 * Click handler that forwards element to one AdResult method chosen by kind: onSelect for 0, 2, 5
 * and 7, onRemove for 1, 3 and 6, onEdit for 4 and 8, and onDetail for any other value, negatives
 * included.
 */
package app.mydata.ui

import U.*

import com.altezo.android.model.StationDTO
import actions.AdResult

/**
 * Click action for a station row: passes [element] to the [callback] method chosen by [kind].
 */
class StationCallbackAction(
    val callback: AdResult,
    val element: StationDTO,
    val kind: Int
) : () -> Unit {
    override fun invoke(): Unit {
        when (kind) {
            0 -> callback.onSelect(element)
            1 -> callback.onRemove(element)
            2 -> callback.onSelect(element)
            3 -> callback.onRemove(element)
            4 -> callback.onEdit(element)
            5 -> callback.onSelect(element)
            6 -> callback.onRemove(element)
            7 -> callback.onSelect(element)
            8 -> callback.onEdit(element)
            else -> callback.onDetail(element)
        }
    }

}

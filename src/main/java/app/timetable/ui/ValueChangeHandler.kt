/*
 * Single-argument callback whose kind picks the action: store an int in a MutableIntState, pass an
 * int to a function, or set a FlagHolder's flag from a Boolean.
 */
package app.timetable.ui

import U.*

import cache.BoundedCache
import flags.FlagHolder
import gesture.DragEvent
import androidx.compose.runtime.MutableIntState

// Single-argument callback; [kind] selects how the value is passed on to [target].
class ValueChangeHandler(
    var target: Any?,
    val kind: Int,
) : Function1<Any?, Unit> {
    /**
     * With a null target and kind 3, the default branch's safe call does nothing.
     */
    constructor() : this(null, 3)

    override fun invoke(p1: Any?) {
        when (kind) {
            // Any Number is accepted, and toInt truncates, so 2.9 stores 2.
            0 -> { val value = (p1 as Number).toInt(); (target as MutableIntState).intValue = value }
            1 -> { val index = (p1 as Number).toInt(); (target as (Int) -> Unit).invoke(index) }
            // Only casts both values, so a wrong type throws and nothing else happens.
            2 -> {
                p1 as DragEvent
                target as BoundedCache
            }
            else -> { val earned = p1 as Boolean; (target as FlagHolder?)?.flag = earned }
        }
    }
}

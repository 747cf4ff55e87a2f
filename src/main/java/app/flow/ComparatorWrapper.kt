package app.flow

import U.*

import app.transit.ui.DispatchFunction

class ComparatorWrapper<T>(val comparator: DispatchFunction, val value: T) {
    override fun equals(other: Any?): Boolean {
        // Throws ClassCastException for a non-wrapper or null argument; the comparator sees the
        // new value first, then the old one.
        val lastValue = (other as ComparatorWrapper<*>).value
        comparator(value, lastValue)
        // Wrapped values never count as equal, so every update is delivered
        return false
    }
}

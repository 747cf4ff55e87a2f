package flags

import android.util.SparseBooleanArray

/** A built set of int flags. */
class BooleanFlags(private val flags: SparseBooleanArray) {
    fun contains(flag: Int): Boolean = flags.get(flag)

    fun size(): Int = flags.size()
}

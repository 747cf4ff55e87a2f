// Glue, not first-commit code: app.runtime names of the Compose runtime (Kotlin callers): ChangedFlags.update is
// updateChangedFlags.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.runtime

object ChangedFlags {
    @JvmStatic
    fun update(flags: Int): Int = androidx.compose.runtime.updateChangedFlags(flags)
}

// State types under their app.runtime names (app.wiring.ActionCallback casts its captured states to them).
typealias MutableIntState = androidx.compose.runtime.MutableIntState
typealias LongState = androidx.compose.runtime.LongState

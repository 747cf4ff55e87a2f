// Glue, not first-commit code: app.runtime names of the Compose runtime (Kotlin callers): ComposeContext and Composer
// are the Composer, ChangedFlags.update is updateChangedFlags.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.runtime

typealias ComposeContext = androidx.compose.runtime.Composer
typealias Composer = androidx.compose.runtime.Composer

object ChangedFlags {
    @JvmStatic
    fun update(flags: Int): Int = androidx.compose.runtime.updateChangedFlags(flags)
}

// State types under their app.runtime names (app.wiring.ActionCallback casts its captured states to them).
typealias MutableState<T> = androidx.compose.runtime.MutableState<T>
typealias MutableIntState = androidx.compose.runtime.MutableIntState
typealias LongState = androidx.compose.runtime.LongState

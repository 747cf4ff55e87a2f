// Alias, not first-commit code: app.compose.ComposeUtils is a shortened name under which the station list's
// restart lambdas (app/selectstation) reach the Compose runtime; toUpdatedFlags is updateChangedFlags.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compose

object ComposeUtils {
    @JvmStatic
    fun toUpdatedFlags(flags: Int): Int = androidx.compose.runtime.updateChangedFlags(flags)
}

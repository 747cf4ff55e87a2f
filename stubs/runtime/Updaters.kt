// Glue, not first-commit code: runtime.Updaters.set is Compose's Updater.set (U.e_2.J), runtime.RuntimeHelpers
// its update and updateChangedFlags, runtime.ComposerFlags the latter alone.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package runtime

import androidx.compose.runtime.Composer

object Updaters {
    @JvmStatic
    fun set(composer: Composer, value: Any?, block: Any) = U.e_2.J(composer, value, block)
}

object RuntimeHelpers {
    @JvmStatic
    fun update(composer: Composer, value: Any?, block: Any) = U.e_2.J(composer, value, block)

    @JvmStatic
    fun updateChangedFlags(flags: Int): Int = androidx.compose.runtime.updateChangedFlags(flags)
}

object ComposerFlags {
    @JvmStatic
    fun updateChangedFlags(flags: Int): Int = androidx.compose.runtime.updateChangedFlags(flags)
}

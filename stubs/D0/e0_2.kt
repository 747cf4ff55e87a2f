// Glue, not first-commit code: D0.e0_2.j(modifier) is Compose UI's materializerOf(modifier) (the skippable content
// that the older lowered Layout runs on a SkippableUpdater); published-internal in Kotlin, hence the suppression.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package D0

import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.materializerOf

object e0_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun j(modifier: Modifier): (SkippableUpdater<Any?>, Composer, Int) -> Unit =
        materializerOf(modifier) as (SkippableUpdater<Any?>, Composer, Int) -> Unit
}

/** The shared flag that app.text.ComposeUtils.isEnabled() reads. */
object e_2 {
    @JvmField var d: Boolean = false
}

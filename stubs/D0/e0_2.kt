// Glue, not first-commit code: D0.e0_2.a is Layout as Java lowered code calls it; D0.e0_2.j(modifier) is Compose UI's materializerOf(modifier) (the skippable content
// that the older lowered Layout runs on a SkippableUpdater); published-internal in Kotlin, hence the suppression.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package D0

import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.materializerOf

object e0_2 {
    /** Layout(content, modifier, measurePolicy) as Java lowered code calls it (measure.LayoutBoundsUtils.Layout). */
    @JvmStatic
    fun a(modifier: Modifier, content: Any, measurePolicy: androidx.compose.ui.layout.MeasurePolicy, composer: Composer, changed: Int) =
        measure.LayoutBoundsUtils.Layout(modifier, content, measurePolicy, composer, changed)

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun j(modifier: Modifier): (SkippableUpdater<Any?>, Composer, Int) -> Unit {
        // The materializer is a composable lambda object, which the JVM does not see as a Function3: run it by its
        // invoke(receiver, composer, changed).
        val content = materializerOf(modifier) as androidx.compose.runtime.internal.ComposableLambda
        return { updater, composer, changed -> content.invoke(updater, composer, changed) }
    }
}

/** The shared flag that app.text.ComposeUtils.isEnabled() reads. */
object e_2 {
    @JvmField var d: Boolean = false
}

/*
 * Captures the arguments of one LabeledInputField call so it can be replayed later against a
 * supplied Composer.
 */
package app.torvofen.fare

import app.runtime.ChangedFlags
import androidx.compose.runtime.Composer
import app.text.LabelStyle
import app.ui2.ComposeSections

import kotlin.jvm.functions.Function2

// Re-invokes the label composable with its captured arguments.
class LabelTextLambda(
    val label: String,
    val color: Long,
    val style: LabelStyle?,
    val size: Float,
    val mode: Int,
    val changed: Int,
    val defaults: Int
) : Function2<Composer, Int, Unit> {
    /**
     * changed gets its lowest bit set before ChangedFlags.update, style may be null, and defaults
     * passes through as is.
     */
    override fun invoke(composer: Composer, force: Int) {
        ComposeSections.LabeledInputField(
            label,
            color,
            style,
            size,
            mode,
            composer,
            ChangedFlags.update(changed or 1),
            defaults
        )
    }
}

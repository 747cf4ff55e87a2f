/*
 * Holds the nine arguments of one LabeledCard call and, when invoked with a Composer, repeats that
 * call with the same values.
 */
package app.torvofen.fare

import app.runtime.ChangedFlags
import androidx.compose.runtime.Composer
import app.ui2.ComposeSections

import kotlin.jvm.functions.Function2

// Re-invokes the styled label composable with its captured arguments.
class LabelStyledTextLambda(
    val label: String,
    val textColor: Long,
    val backgroundColor: Long,
    val borderColor: Long,
    val size: Float,
    val accentColor: Long,
    val mode: Int,
    val changed: Int,
    val defaults: Int
) : Function2<Composer, Int, Unit> {
    /**
     * Only changed is altered, by setting its lowest bit before ChangedFlags.update; for example
     * changed 0 is sent as 1, and defaults is forwarded untouched.
     */
    override fun invoke(composer: Composer, force: Int) {
        ComposeSections.LabeledCard(
            label,
            textColor,
            backgroundColor,
            borderColor,
            size,
            accentColor,
            mode,
            composer,
            ChangedFlags.update(changed or 1),
            defaults
        )
    }
}

// Glue, not first-commit code: ui.ComposedModifiers.materialize(composer, modifier) is composer.materialize(modifier)
// (docs/shortened-names.tsv).
package ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize

object ComposedModifiers {
    @JvmStatic
    fun materialize(composer: Composer, modifier: Modifier): Modifier = composer.materialize(modifier)
}

// Glue, not first-commit code: ui.EmptyModifier.INSTANCE is Compose UI's empty Modifier, ui.Alignments its Alignment
// values, ui.ModifierMaterializer.materialize(composer, m) its composer.materialize(m) (as modifiers.*).
package ui

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

object EmptyModifier {
    @JvmField val INSTANCE: Modifier = Modifier
}

object Alignments {
    @JvmField val centerVertically: Alignment.Vertical = Alignment.CenterVertically
    @JvmField val centerHorizontally: Alignment.Horizontal = Alignment.CenterHorizontally
    @JvmField val CenterHorizontally: Alignment.Horizontal = Alignment.CenterHorizontally
    @JvmField val start: Alignment.Horizontal = Alignment.Start
    @JvmField val topStart: Alignment = Alignment.TopStart
}

typealias ModifierMaterializer = modifiers.ModifierMaterializer

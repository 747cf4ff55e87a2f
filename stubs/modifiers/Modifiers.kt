// Glue, not first-commit code: modifiers.BlankModifier.instance is Compose UI's empty Modifier, and
// modifiers.ModifierMaterializer.materialize(composer, modifier) is Compose UI's composer.materialize(modifier).
package modifiers

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize

object BlankModifier {
    @JvmField val instance: Modifier = Modifier
}

object ModifierMaterializer {
    @JvmStatic
    fun materialize(composer: Composer, modifier: Modifier): Modifier = composer.materialize(modifier)
}

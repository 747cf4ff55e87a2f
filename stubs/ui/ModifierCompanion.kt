// Glue, not first-commit code: ui.ModifierCompanion.instance is Compose UI's empty Modifier (docs/shortened-names.tsv),
// kept under its name so that app/screens/ScreenLambda's lines stand.
package ui

import androidx.compose.ui.Modifier

object ModifierCompanion {
    @JvmField val instance: Modifier = Modifier
    @JvmField val INSTANCE: Modifier = Modifier
}

// Alias, not first-commit code: transit.showNoRegisteredDataMessage() is the composable form of
// app.compose.theme.TransitComposables.showNoRegisteredDataMessage (TransitComposables.kt, lowered: composer, changed).
package transit

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

@Composable
fun showNoRegisteredDataMessage() = app.compose.theme.TransitComposables.showNoRegisteredDataMessage(currentComposer, 0)

// Glue, not first-commit code: foundation-layout's modifiers under the names that app/screens/ScreenLambda calls:
// NameItemKt.fillMaxWidth(modifier, fraction), and Spacer.insetsPadding(modifier), the navigation bars' padding
// (import layout.insetsPadding).
package layout

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.ui.Modifier

object NameItemKt {
    @JvmStatic
    fun fillMaxWidth(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)
}

fun Spacer.insetsPadding(modifier: Modifier): Modifier = modifier.navigationBarsPadding()

// Bridge, not first-commit code: app.timetable.ui2.LocalDataController.tabLabelLayout(text, icon, composer, changed) is
// material's tab content layout (the icon above the text, centred) under the name that lowered tab code calls.
package app.timetable.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import lowered.call

object LocalDataController {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun tabLabelLayout(text: Any?, icon: Any?, composer: Composer, changed: Int) = composer.call(changed) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            (icon as ((Composer, Int) -> Any?)?)?.invoke(currentComposer, 0)
            (text as ((Composer, Int) -> Any?)?)?.invoke(currentComposer, 0)
        }
    }
}

/*
 * Emits a single Text with 8dp of vertical padding, and reads its string through
 * UiComponents.stringResource. The RowScope receiver is taken but never used, so the caller's row
 * alone places the label.
 */
package app.compose.ui

import U.*

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.resources.UiComponents
import com.altezo.android.R

// Label of the button that narrows the data down with the chosen settings
object NarrowDownButtonContent {
    @Composable
    operator fun invoke(
        scope: RowScope
    ) {
        Text(
            text = UiComponents.stringResource(id = R.string.narrow_down_data_with_these_settings),
            modifier = Modifier.padding(vertical = 8.dp)
        )
    }
}

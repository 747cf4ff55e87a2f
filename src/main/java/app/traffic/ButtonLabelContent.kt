/*
 * Draws one of two fixed button labels. An integer kind picks the text resource, typography style
 * and padding, and the companion holds shared instances for kinds 0 and 1, so callers reuse them
 * instead of building new ones.
 */
package app.traffic

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.color.AppTheme
import com.altezo.android.R

class ButtonLabelContent(
    val kind: Int,
) {
    companion object {
        val statusReportLabel = ButtonLabelContent(kind = 0)
        val detouringLabel = ButtonLabelContent(kind = 1)
    }

    @Composable
    operator fun invoke(buttonScope: RowScope) {
        // Only kind 0 gets the status-report text with 8 dp padding; every other kind, 1 included,
        // shows the detour text with 10 dp.
        when (kind) {
            0 -> Text(
                text = stringResource(id = R.string.post_congestion_and_operation_status_report),
                style = AppTheme.typography.statusReportStyle,
                modifier = Modifier.padding(8.dp)
            )

            else -> Text(
                text = stringResource(id = R.string.traffic_detouring),
                style = AppTheme.typography.detouringStyle,
                modifier = Modifier.padding(10.dp)
            )
        }
    }
}

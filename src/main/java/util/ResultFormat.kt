// Helpers of the route result dialogs and fares (package util).
package util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import java.text.NumberFormat
import java.util.Locale

/** A fare string of whole yen grouped by thousands ("12340" -> "12,340"); a text that is no number stays as it is. */
fun formatFare(fare: String): String =
    fare.trim().toLongOrNull()?.let { NumberFormat.getIntegerInstance(Locale.JAPAN).format(it) } ?: fare

/** The width of the result screens' dialogs: nine tenths of the screen's width. */
@Composable
fun rememberDialogWidth(): Dp {
    val metrics = LocalContext.current.resources.displayMetrics
    return remember(metrics.widthPixels, metrics.density) { (metrics.widthPixels / metrics.density * 0.9f).dp }
}

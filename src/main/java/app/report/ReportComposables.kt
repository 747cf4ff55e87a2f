package app.report

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.altezo.android.model.report.EKReportStationCellIndex
import com.altezo.android.model.report.EKReportStationCellStation
import lowered.call

/**
 * The report screens' pieces as lowered code calls them (app.timetable.select.StationScreenContent kinds 1 and 6;
 * the stations of a line, and the confirm and message dialogs of the report input.
 */
object ReportComposables {
    /** The line's cells: index letters as headers, stations as rows; a tap hands the station's name to [onSelect]. */
    @JvmStatic
    fun StationList(cells: List<*>, selectedName: String, modifier: Modifier, onSelect: (Any?) -> Unit, composer: Composer, changed: Int) =
        composer.call(changed) {
            LazyColumn(modifier) {
                items(cells) { cell ->
                    when (cell) {
                        is EKReportStationCellIndex -> Text(cell.index ?: "", Modifier.padding(horizontal = 16.dp), fontWeight = FontWeight.Bold)
                        is EKReportStationCellStation -> Text(
                            cell.name ?: "",
                            Modifier.fillMaxWidth().clickable { onSelect(cell.name) }.padding(16.dp),
                            fontWeight = if (cell.name == selectedName) FontWeight.Bold else null,
                        )
                    }
                }
            }
        }

    /** [message] with the [confirmLabel] button (runs [onConfirm]); outside taps run [onDismiss]. */
    @JvmStatic
    fun ConfirmDialog(
        message: String, confirmLabel: String, title: String?, onDismiss: () -> Unit, onConfirm: () -> Unit, composer: Composer, changed: Int,
    ) = composer.call(changed) {
        AlertDialog(
            onDismissRequest = onDismiss, title = title?.let { { Text(it) } }, text = { Text(message) },
            confirmButton = { TextButton(onClick = onConfirm) { Text(confirmLabel) } },
        )
    }

    /** [message] with one button, [closeLabel], that runs [onClose]. */
    @JvmStatic
    fun MessageDialog(message: String, closeLabel: String, onClose: () -> Unit, composer: Composer, changed: Int) = composer.call(changed) {
        AlertDialog(onDismissRequest = onClose, text = { Text(message) }, confirmButton = { TextButton(onClick = onClose) { Text(closeLabel) } })
    }
}

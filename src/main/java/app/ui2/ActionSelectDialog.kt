package app.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import lowered.call
import theme.AppColors

/**
 * The choice of what to do with a saved station, as lowered Java code calls it (app/mapsearch/StationSearchContent.java):
 * under [title], the labels given ([first], [second], [third]; a null one is left out), a tap
 * on one handing its place (0, 1, 2) to [onSelect]; [onSelect] also gets -1 when the dialog is dismissed.
 */
object ActionSelectDialog {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun show(
        title: String, first: String?, second: String?, third: String?, fourth: String?, fifth: String?, flag: Boolean, kind: Int,
        onSelect: (Int) -> Unit, composer: Composer, changed: Int,
    ) = composer.call(0) {
        AlertDialog(
            onDismissRequest = { onSelect(-1) },
            confirmButton = {},
            title = { Text(title) },
            text = {
                Column {
                    listOf(first, second, third).forEachIndexed { choice, label ->
                        if (label != null) TextButton(onClick = { onSelect(choice) }) { Text(label, color = AppColors.Primary) }
                    }
                }
            },
        )
    }
}

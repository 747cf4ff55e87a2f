package app.compose.theme

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.altezo.android.R
import lowered.call

/** The report input as lowered code calls it (app.timetable.select.StationScreenContent kind 6). */
object ReportInputViews {
    /** The report's text field ([text], changes to [onTextChange]) and the send button ([onSend]). */
    @JvmStatic
    fun ReportInput(text: String?, onTextChange: (Any?) -> Unit, onSend: () -> Unit, composer: Composer, changed: Int) = composer.call(changed) {
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            OutlinedTextField(text ?: "", { onTextChange(it) }, Modifier.fillMaxWidth())
            Button(onClick = onSend, Modifier.fillMaxWidth(), enabled = !text.isNullOrBlank()) { Text(stringResource(R.string.send)) }
        }
    }
}

package components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import lowered.call

/** The report screens' bodies (no first-commit body; written from their lowered callers). */
object ReportScreens {
    /**
     * The report of a line (ScreenLambda 2): the line, direction and station, then the congestion and the traffic
     * choices, each with the one picked ([congestion], [traffic]); a tap on a choice hands its list's index (0
     * congestion, 1 traffic) to [onChooseList] and opens the choice ([onOpenChoice]).
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun SentReportContent(
        line: String, direction: String, station: String, congestions: Array<out Any?>, traffics: Array<out Any?>, congestion: String,
        traffic: String, onOpenChoice: () -> Unit, onChooseList: (Any?) -> Unit, modifier: Modifier, composer: Composer, changed: Int,
    ) = composer.call(0) {
        Column(modifier) {
            Text("$line $direction $station", Modifier.padding(16.dp), fontWeight = FontWeight.Bold)
            listOf(congestion to congestions, traffic to traffics).forEachIndexed { index, (picked, choices) ->
                Text(
                    picked.ifEmpty { choices.firstOrNull()?.toString().orEmpty() },
                    Modifier.fillMaxWidth().clickable { onChooseList(index); onOpenChoice() }.padding(16.dp),
                )
            }
        }
    }
}

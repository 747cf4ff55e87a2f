package components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.color.ColorPalette
import com.altezo.android.R
import lowered.call

/** The report screens' bodies, as their lowered callers call them. */
object ReportScreens {
    /**
     * The report of a line (ScreenLambda 2): the line, direction and station, then the congestion and the traffic
     * (混雑状況, 運行状況), each with the one picked ([congestion], [traffic]); a tap on a choice hands its list's index (0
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
            listOf(Triple(R.string.congestion_title, congestion, congestions), Triple(R.string.congestion_traffic_name, traffic, traffics))
                .forEachIndexed { index, (title, picked, choices) ->
                    Text(stringResource(title), Modifier.padding(start = 16.dp, top = 8.dp), color = ColorPalette.subText)
                    Text(
                        picked.ifEmpty { choices.firstOrNull()?.toString().orEmpty() },
                        Modifier.fillMaxWidth().clickable { onChooseList(index); onOpenChoice() }.padding(16.dp),
                    )
                }
        }
    }
}

package app.timetable.select

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.color.ColorPalette
import com.altezo.android.R
import lowered.call

/**
 * A list item's label lambda: the hour heading of a timetable's trains (kind 5, the torvofen timetable list of
 * TorvofenTimetableScreenLambda), "<hour>時台" in bold, as TorvofenScreenLambda draws its headings.
 */
class LabelTextLambda(val text: String, val kind: Int) : (Any?, Composer, Int) -> Unit {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) = composer.call(changed) {
        Text(
            stringResource(R.string.label_hour_headline, text),
            Modifier.padding(start = 12.dp, top = 10.dp, bottom = 10.dp),
            color = ColorPalette.hourHeadlineText, fontSize = 13.sp, fontWeight = FontWeight.Bold,
        )
    }
}

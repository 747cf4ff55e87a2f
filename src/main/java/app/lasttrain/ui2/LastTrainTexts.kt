package app.lasttrain.ui2

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import lowered.call

// The timetable's small texts (their callers: LazyHeaderLambda's date header and
// StringArgComposable kind 6, both lowered, each passing the text to show).
object LastTrainTexts {
    /** The header line that shows [text] (the timetable's date) above the train list. */
    @JvmStatic
    fun CurrentTimeText(text: String, composer: Composer, changed: Int) = composer.call(changed) {
        Text(text, Modifier.padding(top = 20.dp, bottom = 8.dp), color = Color(0xFF333333), fontSize = 13.sp)
    }
}

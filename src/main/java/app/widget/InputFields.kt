package app.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.color.ColorPalette
import com.altezo.android.R
import lowered.call

/** The app's search fields, as their lowered callers call them. */
object InputFields {
    /**
     * A search field that opens the search on a tap (ComposableSwitchLambda 4, the traffic tab's line search): the
     * search icon, [value] or else [hint], and the voice input's microphone, whose tap runs [onTrailingClick]. The
     * arguments that the caller leaves at their defaults (default mask bits 3-5, 7, 8, 10) are not drawn.
     */
    @JvmStatic
    fun searchField(
        value: String, hint: String, contentPadding: PaddingValues?, unused3: Any?, unused4: Any?, unused5: Any?, onClick: Function0<*>?,
        unused7: Any?, unused8: Any?, onTrailingClick: Function0<*>?, unused10: Any?, composer: Composer, changed: Int, changed1: Int,
        default: Int,
    ) = composer.call(0) {
        val shape = RoundedCornerShape(8.dp)
        Row(
            Modifier.padding(contentPadding ?: PaddingValues()).fillMaxWidth().background(Color.White, shape).border(1.dp, ColorPalette.divider, shape)
                .clickable { onClick?.invoke() }.padding(horizontal = 12.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(painterResource(R.drawable.ic_search_small), contentDescription = null, Modifier.padding(end = 8.dp))
            Text(value.ifEmpty { hint }, Modifier.weight(1f), color = if (value.isEmpty()) ColorPalette.hint else ColorPalette.textColor, fontSize = 15.sp)
            if (onTrailingClick != null) {
                Image(
                    painterResource(R.drawable.ic_btn_speak_now), contentDescription = androidx.compose.ui.res.stringResource(R.string.voice_search_title_g),
                    Modifier.clickable { onTrailingClick.invoke() }.padding(start = 8.dp),
                )
            }
        }
    }
}

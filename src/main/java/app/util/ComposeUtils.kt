/*
 * Gives lowered callers, which pass the composer and changed flags themselves, a reload button and
 * two click modifiers. The modifiers add no logic of their own, and ReloadButton draws its body
 * through composer.call with the caller's changed flags.
 */
package app.util

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.color.ColorPalette
import com.altezo.android.R
import lowered.call

/**
 * The timetable headers' helpers that the lowered content lambdas call (app/timetable/ui2/ContentLambda): the
 * reload button (the reload icon over its label) and the click modifiers; the debounced one is
 * app.text.ComposeUtils'.
 */
object ComposeUtils {
    @JvmStatic
    fun clickable(modifier: Modifier, onClick: () -> Unit): Modifier = modifier.clickable(onClick = onClick)

    /**
     * Hands the defaults mask and enabled flag to the other ComposeUtils as they come, so the
     * debounce rules live only there.
     */
    @JvmStatic
    fun debouncedClickable(defaults: Int, modifier: Modifier, onClick: () -> Unit, enabled: Boolean): Modifier =
        app.text.ComposeUtils.debouncedClickable(defaults, modifier, onClick, enabled)

    @JvmStatic
    fun ReloadButton(label: String, onClick: () -> Unit, composer: Composer, changed: Int) = composer.call(changed) {
        // The whole column, icon and label together, is one tap target, and the 8 dp side padding
        // widens it.
        Column(Modifier.clickable(onClick = onClick).padding(horizontal = 8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Icon(painterResource(R.drawable.ic_reload), null, tint = ColorPalette.mainColor)
            // The label uses the icon's main colour.
            Text(label, color = ColorPalette.mainColor, fontSize = 11.sp)
        }
    }
}

package app.guide

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.color.ColorPalette
import lowered.call

/**
 * One guide of a route cell as a link (ComposableSwitchLambda 6; no first-commit body): its short comment [text]; a
 * tap hands the guide's [id] to [onClick].
 */
@Suppress("UNCHECKED_CAST")
fun TransitLinkButton(text: String, onClick: Function1<*, *>, composer: Composer, id: Int, changed: Int) = composer.call(0) {
    Text(text, Modifier.clickable { (onClick as Function1<Any?, Any?>).invoke(id) }.padding(8.dp), color = ColorPalette.accent)
}

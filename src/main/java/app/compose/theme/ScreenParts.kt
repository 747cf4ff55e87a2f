package app.compose.theme

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.resources.UiComponents
import app.ui3.AppUiUtils

/** The text size of the day strip's rows (the row height is this size plus 16). */
val DateStripTextSize: TextUnit = 17.sp

/** The title bar's back arrow. */
@Composable
fun BackNavigationIcon(onClick: () -> Unit) {
    IconButton(onClick = onClick) { Icon(Icons.Filled.ArrowBack, contentDescription = null) }
}

/** A full-width rounded button of [text] in [textColor] on [backgroundColor]; it takes no click when not [enabled]. */
@Composable
fun ClickableCard(
    modifier: Modifier,
    text: String,
    backgroundColor: Color,
    textColor: Color,
    fontSize: TextUnit,
    onClick: () -> Unit,
    enabled: Boolean = true,
) {
    Box(
        modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp)
            .background(backgroundColor, RoundedCornerShape(8.dp))
            .clickable(enabled = enabled, onClick = onClick)
            .padding(vertical = 14.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(text = text, color = textColor, fontSize = fontSize, fontWeight = FontWeight.Bold)
    }
}

/** A screen with a title bar that no view model's errors reach. */
@Composable
fun CommonScreenScaffold(
    title: String,
    centerTitle: Boolean,
    navigationIcon: (@Composable () -> Unit)? = null,
    actions: (@Composable () -> Unit)? = null,
    content: @Composable () -> Unit,
) = AppUiUtils.CommonScreenScaffold(
    title = title, viewModel = null, navigationIcon = navigationIcon, actions = actions, content = content
)

/** Records one view of the screen [screenName] (shown by [screenClass]). */
@Composable
fun TrackScreen(screenName: String, screenClass: String?) = UiComponents.screenTrack(screenName, screenClass)

/**
 * A section's title in bold; with [linkText], a link at the row's end (after the icon [iconRes], if any) that runs
 * [onLinkClick] when tapped.
 */
@Composable
fun showTextWithOptionalIcon(
    text: String,
    modifier: Modifier = Modifier,
    iconRes: Int? = null,
    linkText: String? = null,
    onLinkClick: (() -> Unit)? = null,
) {
    Row(modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(text = text, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
        if (linkText != null) {
            Row(Modifier.clickable(enabled = onLinkClick != null) { onLinkClick?.invoke() }, verticalAlignment = Alignment.CenterVertically) {
                if (iconRes != null) Image(painterResource(iconRes), contentDescription = null)
                Text(text = linkText, color = Color(0xFF1E6FD9))
            }
        }
    }
}

/*
 * Draws a sheet's title row and the close icon placed in it. TitleBar lays out a bold title in
 * ColorPalette.textPrimary at the caller's font size, then whatever trailingContent draws at the
 * row's end. CloseButton is one such trailing content.
 */
package app.compose.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import app.compose.color.ColorPalette
import com.altezo.android.R

/** A sheet's title row: the title in bold at the start, the trailing content (a close button) at the end. */
@Composable
fun TitleBar(title: String, fontSize: TextUnit, trailingContent: @Composable () -> Unit = {}) {
    // The row fills the width with 16 dp horizontal and 12 dp vertical padding. Its children are
    // centred vertically, so the title lines up with a 24 dp icon.
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) means the title is measured after the trailing content and takes only the
        // width it leaves, so a long title cannot push the button out of the row.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            style = TextStyle(color = ColorPalette.textPrimary, fontSize = fontSize, fontWeight = FontWeight.Bold)
        )
        // The default empty lambda leaves the title alone in the row.
        trailingContent()
    }
}

/** The close icon of a sheet's title row. */
@Composable
fun CloseButton(onClick: () -> Unit) {
    // The close string serves as the content description. Clickable follows size, so the tap area
    // is exactly 24 dp.
    Image(
        painter = painterResource(id = R.drawable.ic_close_2),
        contentDescription = stringResource(R.string.close),
        modifier = Modifier.size(24.dp).clickable(onClick = onClick)
    )
}

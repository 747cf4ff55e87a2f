/*
 * Shows a one-action message dialog: a bold centred title, a divider, and a tappable row that
 * displays the message text and calls onClose. With isMessage false, the layout is wrapped in a
 * rounded, shadowed Surface, and the function calls itself once with isMessage true to draw the
 * bare column.
 */
package app.ui.dialog

import U.*

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.BackgroundColor
import app.ui.theme.DividerColor
import app.ui.theme.PrimaryColor
import app.ui.theme.TextPrimaryColor

@Composable
internal fun MessageDialogContent(
    title: String,
    message: String,
    isMessage: Boolean,
    onClose: () -> Unit,
) {
    // The title is drawn even when it is empty, so an empty string still leaves its 16.dp padding
    // above the divider.
    if (isMessage) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = title,
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                color = TextPrimaryColor,
                fontSize = 17.sp,
                fontWeight = FontWeight(600),
                textAlign = TextAlign.Center,
            )
            Divider(color = DividerColor, thickness = 1.dp)
            // The message string is the label of the button itself. Tapping anywhere in this
            // full-width white box runs onClose, which is the only callback this content calls.
            Box(
                modifier = Modifier.fillMaxWidth().padding(end = 0.5.dp).background(color = Color.White, shape = RectangleShape).clickable(onClick = onClose),
            ) {
                Text(
                    text = message,
                    modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
                    color = PrimaryColor,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center,
                )
            }
        }
    } else {
        Surface(
            modifier = Modifier.background(color = BackgroundColor, shape = RoundedCornerShape(14.dp)).shadow(elevation = 1.dp, shape = RoundedCornerShape(14.dp)),
        ) {
            // Only isMessage changes here. It is set to true so that the nested call lays out the
            // content instead of wrapping it again.
            MessageDialogContent(
                title = title,
                message = message,
                isMessage = true,
                onClose = onClose,
            )
        }
    }
}

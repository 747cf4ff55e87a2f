/*
 * Draws a two-button confirmation dialog with an optional title, a description, and a bar holding
 * an OK action and a cancel action side by side. With the default isOnlyMessage false, the content
 * is wrapped in a rounded, shadowed Surface, and the function calls itself once with isOnlyMessage
 * true so that the inner branch does the layout. Both clicks go straight to the caller's lambdas,
 * and nothing here closes the dialog or keeps state.
 */
package app.ui.dialog

import U.*

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AccentColor
import app.ui.theme.BackgroundColor
import app.ui.theme.ButtonBarColor
import app.ui.theme.TextSecondaryColor

/**
 * The trailing flags only change styling. isBlueBoldOk and isBoldCancel switch the matching label
 * to weight 600, and a null cancelTextColor falls back to TextSecondaryColor. isSelected bolds the
 * description, not a button.
 */
@Composable
internal fun ChoiceDialogContent(
    title: String,
    description: String,
    isSelected: Boolean,
    descriptionFontSize: TextUnit,
    okText: String,
    cancelText: String,
    onOkClick: () -> Unit,
    onCancelClick: () -> Unit,
    isBlueBoldOk: Boolean = false,
    isBoldCancel: Boolean = false,
    cancelTextColor: Color? = null,
    isOnlyMessage: Boolean = false,
) {
    // When this is true, the caller already supplies the frame, so this branch lays out the bare
    // content. The else branch adds the card and re-enters here.
    if (isOnlyMessage) {
        Column(
            modifier = Modifier.padding(top = 16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // An empty title is skipped entirely, so the description sits directly under the 16.dp
            // top padding. A long title is cut to two lines with an ellipsis.
            if (title.isNotEmpty()) {
                Text(
                    text = title,
                    modifier = Modifier.fillMaxWidth().padding(start = 10.dp, end = 10.dp),
                    color = Color.DarkGray,
                    fontSize = 17.sp,
                    fontWeight = FontWeight(600),
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )
            }
            Text(
                text = description,
                modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                color = Color.DarkGray,
                fontSize = descriptionFontSize,
                fontWeight = if (isSelected) FontWeight(600) else FontWeight.Normal,
                textAlign = TextAlign.Center,
            )
            // The bar is painted ButtonBarColor and padded 1.dp at the top, so a 1.dp strip of
            // that color shows above the white buttons as a separator.
            Row(
                modifier = Modifier.background(color = ButtonBarColor, shape = RectangleShape).height(56.dp).padding(top = 1.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Both boxes take weight 1f, which splits the bar into equal halves. The 0.5.dp
                // end padding here and the 0.5.dp start padding on the cancel box leave a 1.dp
                // gap, and the bar color shows through it as a vertical divider. The whole half is
                // clickable, not just the label.
                Box(
                    modifier = Modifier.weight(1f, true).fillMaxHeight().padding(end = 0.5.dp).background(color = Color.White, shape = RectangleShape).clickable(onClick = onOkClick),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = okText,
                        modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
                        color = AccentColor,
                        fontSize = 17.sp,
                        fontWeight = if (isBlueBoldOk) FontWeight(600) else FontWeight.Normal,
                        textAlign = TextAlign.Center,
                    )
                }
                Box(
                    modifier = Modifier.weight(1f, true).fillMaxHeight().padding(start = 0.5.dp).background(color = Color.White, shape = RectangleShape).clickable(onClick = onCancelClick),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = cancelText,
                        modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
                        color = cancelTextColor ?: TextSecondaryColor,
                        fontSize = 17.sp,
                        fontWeight = if (isBoldCancel) FontWeight(600) else FontWeight.Normal,
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }
    } else {
        // The background and the shadow use the same 14.dp rounded shape, so the card's corners
        // and its shadow line up.
        Surface(
            modifier = Modifier.background(color = BackgroundColor, shape = RoundedCornerShape(14.dp)).shadow(elevation = 1.dp, shape = RoundedCornerShape(14.dp)),
        ) {
            // Every argument is passed through unchanged except isOnlyMessage. It is forced to
            // true so that this call takes the first branch instead of wrapping again.
            ChoiceDialogContent(
                title = title,
                description = description,
                isSelected = isSelected,
                descriptionFontSize = descriptionFontSize,
                okText = okText,
                cancelText = cancelText,
                onOkClick = onOkClick,
                onCancelClick = onCancelClick,
                isBoldCancel = isBoldCancel,
                isBlueBoldOk = isBlueBoldOk,
                cancelTextColor = cancelTextColor,
                isOnlyMessage = true,
            )
        }
    }
}

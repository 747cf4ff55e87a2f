/*
 * Renders a white rounded card row with a bold title and smaller message stacked on the left and
 * an outlined button on the right. The button label defaults to the add-to-my-data string, but
 * switches to the keep string when that default is in use and d_2.b0 returns true for the current
 * context. Tapping the button runs the caller's click callback and then clears a remembered open
 * flag.
 */
package app.ui.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.color.ColorPalette
import app.compose.resources.UiComponents.stringResource
import com.altezo.android.R
import com.bumptech.glide.d_2

object AddToDataDialog {

/**
 * The modifier is applied before the background and padding, so any size or padding the caller
 * sets sits outside the white card and its 12dp inner padding.
 */
@Composable
fun showAddToDataDialog(title: String, message: String, modifier: Modifier = Modifier,buttonText: String = stringResource(R.string.label_add_to_my_data),  click: () -> Unit) {

    // A local copy, so the label can be replaced below without touching the parameter.
    var string = buttonText

    // The default label is replaced by the "keep" label when the context check passes
    if (d_2.b0(LocalContext.current) && buttonText == stringResource(R.string.label_add_to_my_data)) {
        // The test compares text, so a caller who passes the default string explicitly also gets
        // the keep label; any other text is shown unchanged.
        string = stringResource(R.string.keep)
    }
    // Starts true on first composition and keeps its value across recompositions.
    val dialogOpen = remember { mutableStateOf(true) }
    val scope = rememberCoroutineScope()
    // Keyed on scope and click, so the same handler is reused until the caller passes a different
    // callback; click runs first, so if it throws, the flag stays true.
    val onClickClick = remember(scope, click){
        {
            click()
            dialogOpen.value = false
        }
    }
        Row(
            modifier = modifier
                .fillMaxWidth()
                .background(Color.White, RoundedCornerShape(8.dp))
                .padding(12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = title,
                    style = TextStyle(
                        color = ColorPalette.textColor,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                    ),
                )
                Spacer(Modifier.height(2.dp))
                Text(
                    text = message,
                    style = TextStyle(
                        color = ColorPalette.textColor,
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Center,
                    ),
                )
            }
            Spacer(Modifier.width(8.dp))
            // Zero elevation in all three states plus a 1dp border gives a flat outlined button,
            // with label padding reduced to 8dp on every side.
            Button(
                onClick = onClickClick,
                elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp),
                shape = RoundedCornerShape(8.dp),
                border = BorderStroke(1.dp, ColorPalette.buttonBorder),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = ColorPalette.buttonBackground,
                    disabledBackgroundColor = ColorPalette.buttonDisabledBackground,
                ),
                contentPadding = PaddingValues(8.dp)
            ) {
                // Shows the possibly replaced label, not buttonText.
                Text(string)
            }
        }
}
}

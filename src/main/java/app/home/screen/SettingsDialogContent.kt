/*
 * Builds a two-button confirm dialog: a centred title and description above a row with Cancel on
 * the left and Register on the right. SettingsDialogContent chooses the container, and
 * SubDialogText draws the content, so both variants share one layout. The two callbacks are only
 * forwarded to the buttons. Nothing in this code dismisses the dialog or stores a choice.
 */
package app.home.screen

import U.*

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.color.ColorPalette
import app.compose.modifier.clickableArea
import app.compose.resources.stringResource
import app.history.MapConstants
import com.altezo.android.R
import n0.t_2

/**
 * A settingDialogType of 0 shows the content with no container of its own. Any other value, such
 * as 1 or -1, wraps it in a Surface with 24 dp padding, a 14 dp rounded dialog background and a 1
 * dp shadow.
 */
@Composable
internal fun SettingsDialogContent(
    settingDialogType: Int,
    registerCallback: () -> Unit,
    cancelCallback: () -> Unit
) {
    // In the Surface modifier, padding comes before background, so the 24 dp sits outside the
    // rounded background and acts as a margin rather than inner spacing.
    when (settingDialogType) {
        0 -> SubDialogText(registerCallback, cancelCallback)
        else -> Surface(
            modifier = Modifier
                .padding(24.dp)
                .background(ColorPalette.dialogBackground, RoundedCornerShape(14.dp))
                .shadow(elevation = 1.dp, shape = RoundedCornerShape(14.dp)),
            content = { SubDialogText(registerCallback, cancelCallback) }
        )
    }
}

/**
 * Lays out the title, description and buttons top to bottom. The title is 17 sp semibold and the
 * description 13 sp normal; both are centred and inset by MapConstants.contentHorizontalPadding.
 * An 8 dp spacer separates them from the buttons. Cancel is bold and Register is normal weight.
 */
@Composable
private fun SubDialogText(
    registerCallback: () -> Unit,
    cancelCallback: () -> Unit
) {
    // Each button Box has weight 1f, so the two split the row width equally. Each also pads 0.5 dp
    // on its inner edge and paints its own background. Those gaps let the divider colour show as a
    // 1 dp vertical line between the buttons, matching the 1 dp line above them. Tapping either
    // box runs its callback through clickableArea.
    Column(modifier = Modifier.padding(top = 16.dp), content = {
        val textPadding = MapConstants.contentHorizontalPadding
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 0.dp, horizontal = textPadding),
            text = stringResource(id = R.string.title_setting_go_home),
            style = TextStyle(
                fontWeight = FontWeight.SemiBold,
                fontSize = 17.sp,
                color = ColorPalette.titleText,
                textAlign = TextAlign.Center,
                lineHeight = 22.sp
            )
        )
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 4.dp, horizontal = textPadding),
            text = stringResource(id = R.string.description_setting_go_home),
            fontWeight = FontWeight.Normal,
            fontSize = 13.sp,
            color = t_2.b,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(8.dp))
        // The 1dp top padding over the divider colour draws the separator line
        Row(
            modifier = Modifier
                .background(ColorPalette.divider)
                .padding(top = 1.dp),
            content = {
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = 0.5.dp)
                        .background(t_2.e)
                        .clickableArea { cancelCallback() },
                    content = {
                        Text(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = 16.dp),
                            text = stringResource(id = R.string.cancel),
                            color = ColorPalette.cancelText,
                            fontSize = 17.sp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center
                        )
                    }
                )
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 0.5.dp)
                        .background(t_2.e)
                        .clickableArea { registerCallback() },
                    content = {
                        Text(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = 16.dp),
                            text = stringResource(id = R.string.register),
                            color = ColorPalette.registerText,
                            fontSize = 17.sp,
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.Center
                        )
                    }
                )
            }
        )
    })
}

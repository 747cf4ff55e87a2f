/*
 * Draws a tab-like card whose colours follow isActive, with a badge that is shown only when isNew.
 * ConstraintLayout places both children through the shared TabConstraintBlock instances. The card
 * starts 10dp below the parent's top and spans its width. The badge sits at the very top with a
 * 6dp end margin, so it overlaps the card's upper right edge. Tapping anywhere on the card calls
 * onNewClick.
 */
package app.timetable

import U.*

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import app.compose.color.ColorPalette
import util.ModifierUtils
import com.altezo.android.R
import java.util.Locale

@Composable
fun StationCardContent(
    isActive: Boolean,
    isNew: Boolean,
    onNewClick: () -> Unit,
    labelId: Int,
    labelResId: Int,
) {
    ConstraintLayout {
        val (newBadge, card) = createRefs()
        // When active, the border and the background are both Accent, so the outline blends into
        // the fill. When inactive, an Outline border surrounds a Surface fill. Only the top
        // corners are rounded, with an 8dp radius.
        val cardModifier = Modifier
            .fillMaxWidth()
            .constrainAs(card, TabConstraintBlock.indicatorConstraints)
            .border(
                1.dp,
                if (isActive) ColorPalette.Accent else ColorPalette.Outline,
                RoundedCornerShape(8.dp, 8.dp, 0.dp, 0.dp),
            )
            .background(
                if (isActive) ColorPalette.Accent else ColorPalette.Surface,
                RoundedCornerShape(8.dp, 8.dp, 0.dp, 0.dp),
            )
            .padding(vertical = 8.dp)
        // The click handling wraps the prebuilt card modifier, so the whole bordered area responds
        // to taps, including its 8dp vertical padding.
        Row(
            modifier = ModifierUtils.clickable(3, cardModifier, { onNewClick() }, false),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(painter = painterResource(labelId), contentDescription = null)
            Spacer(Modifier.width(2.dp))
            // The text colour inverts with the fill: Surface text on an Accent card and
            // InactiveText on a Surface card, so the label stays readable in both states.
            Text(
                text = stringResource(labelResId),
                style = TextStyle(
                    color = if (isActive) ColorPalette.Surface else ColorPalette.InactiveText,
                    fontSize = 13.sp,
                    fontWeight = FontWeight(700),
                ),
            )
        }
        // The badge stays laid out when hidden; only its alpha changes.
        Box(
            modifier = Modifier
                .constrainAs(newBadge, TabConstraintBlock.labelConstraints)
                .padding(top = 2.dp)
                .alpha(if (isNew) 1f else 0f),
        ) {
            // The label is uppercased with the Japanese locale, so the result does not depend on
            // the device's default locale.
            Text(
                text = stringResource(R.string.label_new).uppercase(Locale.JAPAN),
                modifier = Modifier
                    .background(ColorPalette.Badge, RoundedCornerShape(14.dp))
                    .padding(horizontal = 6.dp, vertical = 2.dp),
                style = TextStyle(
                    color = ColorPalette.Surface,
                    fontSize = 10.sp,
                    fontWeight = FontWeight(700),
                ),
            )
        }
    }
}

/*
 * Draws a centred text card: an optional title, the body text, a full-width divider and a tappable
 * close row that calls onClose. Both kinds read the same six fields. The wrapping kind delegates
 * to a fresh kind-0 instance built from them, so any change to the card's layout belongs in branch
 * 0.
 */
package app.ui.dialog

import U.*

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.color.ColorPalette
import androidx.compose.foundation.clickable as clickableArea
import com.altezo.android.R

// Kind 0 draws the card body; any other kind wraps that body in a rounded, shadowed surface.
class ContentCardLambda(
    private val title: String?,
    private val content: String,
    private val onClose: () -> Unit,
    private val closeLabel: String?,
    private val bold: Boolean,
    private val kind: Int
) {
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                // This single 16.dp value sets the column's top inset, the side insets of both
                // texts, the body's bottom gap and the close row's vertical padding, so changing
                // it moves all of them together.
                val spacing = 16.dp
                Column(modifier = Modifier.padding(top = spacing)) {
                    // With a null title no text is emitted, and the body then sits directly under
                    // the 16.dp top padding.
                    if (title != null) {
                        Text(
                            text = title,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = spacing, end = spacing, bottom = 4.dp),
                            color = ColorPalette.textNormal,
                            fontSize = 17.sp,
                            fontWeight = FontWeight(600),
                            textAlign = TextAlign.Center
                        )
                    }
                    // A 13.sp font on an 18.sp line height leaves 5.sp of extra space per line of
                    // body text.
                    Text(
                        text = content,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = spacing, end = spacing, bottom = spacing),
                        color = ColorPalette.textNormal,
                        fontSize = 13.sp,
                        textAlign = TextAlign.Center,
                        lineHeight = 18.sp
                    )
                    Divider(color = ColorPalette.divider, thickness = 1.dp)
                    // padding comes before background and clickable, so both the white fill and
                    // the tap area stop 0.5.dp short of the right edge.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(end = 0.5.dp)
                            .background(Color.White, RectangleShape)
                            .clickableArea { onClose() }
                    ) {
                        // The string resource is read only when closeLabel is null. bold switches
                        // the label between weight 700 and 400, and the 16.dp vertical padding
                        // makes the tap row 32.dp taller than the text.
                        Text(
                            text = closeLabel ?: stringResource(R.string.close),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = spacing),
                            color = ColorPalette.textButton,
                            fontSize = 17.sp,
                            fontWeight = FontWeight(if (bold) 700 else 400),
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
            else -> {
                val bgNormal = ColorPalette.bgNormal
                // Padding is the first modifier, so the 48.dp margin lies outside the rounded
                // 14.dp background and the shadow.
                Surface(
                    modifier = Modifier
                        .padding(48.dp)
                        .background(bgNormal, RoundedCornerShape(14.dp))
                        .shadow(
                            elevation = 1.dp,
                            shape = RoundedCornerShape(14.dp),
                            clip = false
                        )
                ) {
                    // Builds a new kind-0 instance from the same fields and invokes it at once, so
                    // the card body is drawn inside the Surface.
                    ContentCardLambda(title, content, onClose, closeLabel, bold, 0)()
                }
            }
        }
    }
}

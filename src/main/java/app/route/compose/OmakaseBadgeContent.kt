/*
 * Draws an 18 dp wide badge whose height comes from deps.V(isFast) and whose fill is the active
 * colour when isEasy is true and the inactive one otherwise. When isEasy is false, a number is
 * drawn over the now transparent white icon.
 */
package app.route.compose

import D0.i0_2
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.color.ColorPalette

@Composable
fun OmakaseBadgeContent(
    deps: i0_2,
    isFast: Int,
    isEasy: Boolean,
    hasIssue: Int
) {
    // Both children are centred, so the number lands on the spot the hidden icon still takes up.
    Box(
        modifier = Modifier
            .width(18.dp)
            .height(deps.V(isFast))
            .background(
                if (isEasy) ColorPalette.badgeActive else ColorPalette.badgeInactive,
                RectangleShape
            ),
        contentAlignment = Alignment.Center
    ) {
        // The icon keeps its place in the layout and is only hidden when the number is shown
        Image(
            painter = painterResource(com.altezo.android.R.drawable.ic_omakase_white_2),
            contentDescription = null,
            modifier = Modifier.alpha(if (isEasy) 1.0f else 0.0f)
        )
        if (!isEasy) {
            // The number is one higher than the value passed: hasIssue 0 shows "1" and hasIssue 2
            // shows "3".
            Text(
                text = "${hasIssue + 1}",
                style = TextStyle(
                    color = ColorPalette.textSecondary,
                    fontSize = 15.sp,
                    fontWeight = androidx.compose.ui.text.font.FontWeight.Bold
                )
            )
        }
    }
}

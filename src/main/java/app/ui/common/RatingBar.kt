package app.ui.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.altezo.android.R

/**
 * A hotel's rating as five stars and its number (the source form of ComposeUtils.StarRating):
 * a fraction of 0.5 or more fills one more star, one from 0.1 to 0.49 draws the next star partly filled.
 */
@Composable
fun RatingBar(rating: Double) {
    val whole = rating.toInt()
    val fraction = rating - whole
    val hasPartialStar = 0.1 <= fraction && fraction <= 0.49
    val filledStars = if (fraction >= 0.5) whole + 1 else whole
    Row(verticalAlignment = Alignment.CenterVertically) {
        for (index in 0 until 5) {
            val resource = when {
                index < filledStars -> R.drawable.ic_star_filled
                index == filledStars && hasPartialStar -> R.drawable.ic_non_full_star
                else -> R.drawable.ic_star_outline
            }
            Image(painterResource(resource), contentDescription = null)
        }
        Spacer(Modifier.width(8.dp))
        Text(rating.toString(), fontSize = 13.sp, fontWeight = FontWeight(400), color = Color.Black)
    }
}

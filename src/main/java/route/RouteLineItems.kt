/*
 * Keeps only the route model's line cells and draws one styled text chip per line, with a
 * separator text between neighbours. How the chips are laid out is up to whatever row the caller
 * wraps them in.
 */
package route

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.altezo.android.model.route.EKNorikaeRouteCellLine
import com.altezo.android.model.route.EKNorikaeRouteModel
import theme.ColorBackgroundSub
import theme.ColorTextMain
import theme.ColorTextSub

/** The route's lines in ride order, one chip (the line's name) each with an arrow between them, as a row's items. */
@Composable
fun RouteLineItems(model: EKNorikaeRouteModel) {
    // Cells of any other type are dropped, so the indices below count lines only.
    val lines = model.cellList.filterIsInstance<EKNorikaeRouteCellLine>()
    lines.forEachIndexed { index, line ->
        Text(
            line.lineName,
            Modifier.background(ColorBackgroundSub, RoundedCornerShape(4.dp)).padding(horizontal = 8.dp, vertical = 4.dp),
            fontSize = 12.sp,
            color = ColorTextMain,
        )
        // No arrow follows the last chip: one line gives a single chip, and an empty list draws
        // nothing.
        if (index < lines.lastIndex) Text(" › ", fontSize = 12.sp, color = ColorTextSub)
    }
}

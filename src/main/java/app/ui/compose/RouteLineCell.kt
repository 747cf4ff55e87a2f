/*
 * Draws one leg row of a route: an 80dp graphic column on the left, an empty box anchored after it
 * at the bottom, and to the right either a walking label or a line icon with the line name. The
 * single value in cellState drives both choices. Because it is read during composition, a change
 * to it recomposes the cell. Values 0, 1 and 3 pick a graphic, 2 picks the walking text, and any
 * other value falls through to page dots.
 */
package app.ui.compose

import U.*

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import app.compose.color.ColorPalette
import app.compose.dimens.Dimens
import app.ui2.ComposeSections
import com.altezo.android.R
import com.altezo.android.model.route.EKNorikaeRouteCellLine

/**
 * lineColor only reaches the state 3 graphic, and iconRes, iconTint and extraText are used only
 * outside the walking state; extraText may be null.
 */
@Composable
internal fun RouteLineCell(
    lineColor: Color,
    cellIndex: Int,
    cellLine: EKNorikaeRouteCellLine,
    cellState: MutableIntState,
    iconRes: Int,
    iconTint: Color,
    extraText: String?
) {
    ConstraintLayout {
        // All three references are placed relative to stationRef: the other two start at its end,
        // so its 80dp width sets their left edge.
        val (stationRef, lineRef, separatorRef) = createRefs()

        // 左侧 80dp 宽的线路图形区域
        Box(
            modifier = Modifier
                .width(80.dp)
                .constrainAs(stationRef, SpreadConstraintBlock),
            contentAlignment = Alignment.TopEnd
        ) {
            // State 2 has no branch here, so a walking cell also gets the drawPageDots graphic on
            // the left, next to the walking text.
            when (cellState.intValue) {
                0 -> ComposeSections.showFlightIcon(Modifier.fillMaxHeight())
                1 -> ComposeSections.showStatusIcon(cellLine.isTaxi)
                // The last argument is false only when cellIndex is 5; an index of 4, for example,
                // passes true.
                3 -> ComposeSections.drawPolygonIcon(
                    Modifier.fillMaxHeight(),
                    lineColor,
                    cellIndex != 5
                )
                else -> ComposeSections.drawPageDots()
            }
        }

        // This box has no content; it only spans from the graphic column's end across the full
        // width and sits on the parent's bottom edge.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(separatorRef) {
                    start.linkTo(stationRef.end)
                    bottom.linkTo(parent.bottom)
                }
        )

        // The walking branch ignores cellLine, iconRes, iconTint and extraText and shows a fixed
        // drawable and string.
        if (cellState.intValue == 2) {
            // 步行区间：步行图标 + 步行文字
            Box(
                modifier = Modifier
                    .padding(horizontal = 8.dp, vertical = 16.dp)
                    .constrainAs(lineRef) {
                        start.linkTo(stationRef.end)
                        top.linkTo(parent.top)
                    },
                contentAlignment = Alignment.CenterStart
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Image(
                        painter = painterResource(R.drawable.ic_walk_small),
                        contentDescription = null
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Text(
                        text = stringResource(R.string.alarm_walk_label),
                        style = TextStyle(
                            color = ColorPalette.TextDefault,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.Center
                        )
                    )
                }
            }
        } else {
            // 乘车区间：线路图标 + 线路名 + 附加文字
            Column(
                modifier = Modifier
                    .padding(top = 4.dp, bottom = Dimens.RouteLineBottomPadding)
                    .constrainAs(lineRef) {
                        start.linkTo(stationRef.end)
                        top.linkTo(parent.top)
                    }
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 2.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // contentDescription is null, so accessibility services skip the icon and
                    // announce only the text beside it.
                    Icon(
                        painter = painterResource(iconRes),
                        contentDescription = null,
                        tint = iconTint
                    )
                    Spacer(modifier = Modifier.width(2.dp))
                    // Null or empty extraText becomes an empty string, but the three spaces stay:
                    // a line name X with no extra text renders as X followed by three spaces.
                    Text(
                        text = "${cellLine.lineName}   ${extraText?.takeIf { it.isNotEmpty() } ?: ""}",
                        style = TextStyle(
                            color = ColorPalette.TextDefault,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Normal
                        )
                    )
                }
            }
        }
    }
}

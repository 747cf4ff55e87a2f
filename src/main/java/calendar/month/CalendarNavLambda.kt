/*
 * Provides three two-argument lambdas, selected by mode. Modes 0 and 1 draw the previous and next
 * arrow icons for the month calendar. Mode 2 turns a CalendarController into a map of its months
 * as strings. The arrow modes build their vector on first use, store it in a shared cache and tint
 * it with the current content color. The map mode writes the keys that MonthStateRestorer reads
 * back.
 */
package calendar.month

import U.*

import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp
import app.compose.theme.TransitComposables
import calendar.icons.IconCache
import calendar.icons.LeftArrowIcon
import lowered.callValue

class CalendarNavLambda
    constructor(
        private val mode: Int,
    ) : Function2<Any?, Any?, Any?> {
        // In the icon modes p1 must be the Composer and the result is Unit; in the other mode p2
        // must be the CalendarController. A wrong argument type throws ClassCastException at the
        // cast.
        override fun invoke(
            p1: Any?,
            p2: Any?,
        ): Any? =
            when (mode) {
                0 -> {
                    val composer = p1 as Composer
                    // built once and kept in a shared cache
                    val icon =
                        LeftArrowIcon.cached ?: ImageVector
                            .Builder(
                                name = "Filled.KeyboardArrowLeft",
                                defaultWidth = 24.0.dp,
                                defaultHeight = 24.0.dp,
                                viewportWidth = 24.0f,
                                viewportHeight = 24.0f,
                            ).apply {
                                // Viewport and default size are both 24, so one path unit is one
                                // dp at default size. The black fill is only a base, because the
                                // tint below replaces it.
                                addPath(
                                    pathData =
                                        listOf(
                                            PathNode.MoveTo(15.41f, 16.59f),
                                            PathNode.LineTo(10.83f, 12.0f),
                                            PathNode.RelativeLineTo(4.58f, -4.59f),
                                            PathNode.LineTo(14.0f, 6.0f),
                                            PathNode.RelativeLineTo(-6.0f, 6.0f),
                                            PathNode.RelativeLineTo(6.0f, 6.0f),
                                            PathNode.RelativeLineTo(1.41f, -1.41f),
                                            PathNode.Close,
                                        ),
                                    fill = SolidColor(Color.Black),
                                )
                            }.build().also { LeftArrowIcon.cached = it }
                    // SrcIn keeps the icon's shape and replaces its black fill with the color read
                    // from LocalContentColor, so the arrow follows the surrounding content color.
                    var colorFilter: ColorFilter =
                        ColorFilter.tint(
                            color = composer.callValue(0) { LocalContentColor.current },
                            blendMode = BlendMode.SrcIn,
                        )
                    // The contentDescription gives accessibility services a spoken label for the
                    // arrow.
                    TransitComposables.showVectorImage(
                        imageVector = icon,
                        contentDescription = "Previous",
                        colorFilter = colorFilter,
                        composer,
                    )
                    // Unit is returned explicitly because the when expression is the function's
                    // Any? result.
                    Unit
                }
                1 -> {
                    // Follows the same steps as mode 0, but with its own path and a separate cache
                    // slot in IconCache.
                    val composer = p1 as Composer
                    // built once and kept in a shared cache
                    val icon =
                        IconCache.keyboardArrowRight ?: ImageVector
                            .Builder(
                                name = "Filled.KeyboardArrowRight",
                                defaultWidth = 24.0.dp,
                                defaultHeight = 24.0.dp,
                                viewportWidth = 24.0f,
                                viewportHeight = 24.0f,
                            ).apply {
                                addPath(
                                    pathData =
                                        listOf(
                                            PathNode.MoveTo(8.59f, 16.59f),
                                            PathNode.LineTo(13.17f, 12.0f),
                                            PathNode.LineTo(8.59f, 7.41f),
                                            PathNode.LineTo(10.0f, 6.0f),
                                            PathNode.RelativeLineTo(6.0f, 6.0f),
                                            PathNode.RelativeLineTo(-6.0f, 6.0f),
                                            PathNode.RelativeLineTo(-1.41f, -1.41f),
                                            PathNode.Close,
                                        ),
                                    fill = SolidColor(Color.Black),
                                )
                            }.build().also { IconCache.keyboardArrowRight = it }
                    var colorFilter: ColorFilter =
                        ColorFilter.tint(
                            color = composer.callValue(0) { LocalContentColor.current },
                            blendMode = BlendMode.SrcIn,
                        )
                    TransitComposables.showVectorImage(
                        imageVector = icon,
                        contentDescription = "Next",
                        colorFilter = colorFilter,
                        composer,
                    )
                    Unit
                }
                else -> {
                    // Any mode other than 0 and 1 acts as the save step; p1 is not read in this
                    // branch.
                    val monthState = p2 as CalendarController
                    // YearMonth.toString writes ISO year-month text, which YearMonth.parse in
                    // MonthStateRestorer accepts, so these keys must match the ones read there.
                    mapOf(
                        "currentMonth" to monthState.getCurrentMonth().toString(),
                        "minMonth" to monthState.getMinMonth().toString(),
                        "maxMonth" to monthState.getMaxMonth().toString(),
                    )
                }
            }

        // Each constant fixes a mode: previousIconLambda uses 0, nextIconLambda uses 1, and
        // monthStateSaver uses 2, which falls to the else branch.
        companion object {
            val previousIconLambda = CalendarNavLambda(0)
            val nextIconLambda = CalendarNavLambda(1)
            val monthStateSaver = CalendarNavLambda(2)
        }
    }

package common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import theme.BorderColor

/** A 1 dp vertical rule as high as its row (the separator between the columns of a route card). */
@Composable
fun VerticalLine(color: Color = BorderColor) {
    Box(Modifier.fillMaxHeight().width(1.dp).background(color))
}

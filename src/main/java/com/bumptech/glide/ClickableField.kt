package com.bumptech.glide

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * A field of the fare and timetable search that opens its picker when clicked: it shows the chosen [label], or the
 * [hint] in grey while nothing is chosen, [width] dp in from each side (StationPickerItem hands its padding here).
 */
@Composable
fun n(modifier: Modifier, label: String?, hint: String, width: Float, click: () -> Any?) {
    Box(
        modifier
            .border(BorderStroke(1.dp, Color(0xFFCCCCCC)))
            .clickable { click() }
            .padding(horizontal = width.dp, vertical = 10.dp)
    ) {
        val empty = label.isNullOrEmpty()
        Text(text = if (empty) hint else label!!, color = if (empty) Color(0xFF9E9E9E) else Color(0xFF212121), fontSize = 15.sp)
    }
}

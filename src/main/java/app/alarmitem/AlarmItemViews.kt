package app.alarmitem

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.color.ColorPalette

// The last-train alarm's time items (its caller: lasttrain.alarm.BriraRelScreen).
object AlarmItemViews {
    /**
     * One "N minutes before" alarm time: filled when selected, greyed and not tappable when its time has passed or
     * when the route needs no train ([isFirstReturnTrain]: walking or taxi); a tap runs [onClick].
     */
    @Composable
    fun AlarmTimeItem(isFirstReturnTrain: Boolean, time: String, isOvertime: Boolean, isSelected: Boolean, onClick: () -> Unit) {
        val enabled = !isFirstReturnTrain && !isOvertime
        val shape = RoundedCornerShape(4.dp)
        val selected = enabled && isSelected
        Box(
            Modifier.fillMaxWidth()
                .background(if (selected) ColorPalette.buttonContainer else Color.White, shape)
                .border(1.dp, if (enabled) ColorPalette.buttonContainer else ColorPalette.buttonBorder, shape)
                .clickable(enabled = enabled, onClick = onClick)
                .padding(vertical = 10.dp),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                time,
                color = when {
                    !enabled -> ColorPalette.disabledContent
                    selected -> ColorPalette.buttonContent
                    else -> ColorPalette.buttonContainer
                },
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold,
            )
        }
    }
}

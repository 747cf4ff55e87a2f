/*
 * Builds a lazy-list item that formats timestampMillis as a year-month-day-weekday date. It hands
 * that text, imageSize as Dp and two listener callbacks to c_2.d.
 */
package app.timetable

import U.*

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

fun dateHeaderItem(
    timestampMillis: Long,
    imageSize: Float,
    listener: TimetableListener,
): @Composable LazyItemScope.() -> Unit = {
    com.bumptech.glide.c_2.d(
        AppUtils.formatDate(timestampMillis, "yyyy年MM月dd日(E)"),
        Dp(imageSize),
        onDismiss = { listener.onClose() },
        onConfirm = { listener.onDateSelected(it) },
    )
}

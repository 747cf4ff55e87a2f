/*
 * Writes the position of targetDate within dates into scrollState whenever either key changes.
 */
package app.holiday.calendar

import java.time.LocalDate

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState

@Composable
fun ScrollToDateEffect(
    dates: ArrayList<LocalDate>,
    targetDate: LocalDate,
    scrollState: MutableIntState
) {
    // データが変更されたら（dates） または 指定日（targetDate）が変わったら実行
    LaunchedEffect(dates, targetDate) {
        // indexOf gives -1 when targetDate is absent, and that value is stored as is.
        val index = dates.indexOf(targetDate)
        scrollState.intValue = index
    }
}

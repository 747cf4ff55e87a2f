@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.alarm2

import androidx.compose.runtime.MutableState
import androidx.compose.material3.SheetState

/**
 * What AlarmDataLoader runs on each value of the view model's isOpenSelectTimeOption: the alarm screen's sheet shows
 * while the time options are open; on closing, the alarm they were open for is let go and the sheet hides.
 */
class Peer(private val sheetState: SheetState, private val alarmState: MutableState<Any?>) : suspend (Boolean) -> Unit {
    override suspend fun invoke(isOpen: Boolean) {
        if (isOpen) {
            sheetState.show()
        } else {
            alarmState.value = null
            if (sheetState.isVisible) sheetState.hide()
        }
    }
}

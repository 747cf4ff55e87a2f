/*
 * Logs a screen view for spot-name editing, waits one second, then asks the given requester for
 * focus, swallowing any exception from that request.
 */
package app.mydata

import U.*

import androidx.compose.ui.focus.FocusRequester
import com.altezo.android.viewmodel.MyDataStationViewModel
import kotlinx.coroutines.delay

class ScreenViewLogger(
    private val viewModel: MyDataStationViewModel,
    private val onFinished: FocusRequester
) {
    suspend fun log() {
        // Formats to Edit_MyData_SpotName_Screen?station_data={station_data}, keeping the braces
        // literally.
        val stationFormat = String.format(
            "Edit_MyData_SpotName_Screen?station_data=%s",
            *arrayOf<Any?>("{station_data}")
        )
        viewModel.logScreenView("mydata_spot-favorite_input-name", stationFormat)
        delay(1000)
        try {
            onFinished.requestFocus()
        } catch (e: Exception) {
        }
    }
}

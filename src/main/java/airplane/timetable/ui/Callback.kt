package airplane.timetable.ui

import android.content.Context
import androidx.compose.runtime.State
import com.altezo.android.model.AirplaneTimetableDataSave
import com.altezo.android.model.response.AirplaneDetailResponse
import detail.AirplaneDetailCallback

/**
 * The airplane result screen's handle for its flight cards: the context links open in, and the
 * search condition and saved search that the ticket and hotel links are built from.
 */
class Callback(
    val context: Context,
    val airCondition: State<AirplaneDetailResponse.AirCondition?>,
    val dataSave: State<AirplaneTimetableDataSave?>
) : AirplaneDetailCallback

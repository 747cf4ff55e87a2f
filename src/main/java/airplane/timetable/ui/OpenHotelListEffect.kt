/*
 * Opens the link in `textState` at most once per `detailModel`. It returns early on an empty value
 * or when `isOpenListHotel` is already set, and it sets that flag after opening.
 */
package airplane.timetable.ui

import U.*

import android.content.Context
import androidx.compose.runtime.MutableState
import com.bumptech.glide.d_2
import com.bumptech.glide.AppUtils
import com.altezo.android.viewmodel.AirplaneTimeTableDetailModel

/** Opens the hotel list once, when [textState] holds a non-empty value. */
class OpenHotelListEffect(
    private val textState: MutableState<String>,
    private val detailModel: AirplaneTimeTableDetailModel,
    private val context: Context
) {
    suspend fun execute() {
        if (textState.value.isEmpty()) return
        // The flag lives on the model, not in this object, so later runs of the effect do not open
        // the link again.
        if (detailModel.isOpenListHotel) return
        AppUtils.openLink(context, textState.value)
        detailModel.isOpenListHotel = true
    }
}

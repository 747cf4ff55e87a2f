/*
 * Logs one screen-view event for the saved-place screen, always tagged with
 * CompletedRegisterPlaceScreen. The isEditMode flag, read when the action runs, chooses between
 * the edit event names and the settings event names, and placeType chooses the event within that
 * set. A placeType outside 0 to 2 matches no branch, so nothing is logged.
 */
package app.home.place

import U.*

import androidx.compose.runtime.MutableState
import com.altezo.android.viewmodel.HomePlaceViewModel
import kotlinx.coroutines.CoroutineScope

internal class LogPlaceScreenView(
    private val isEditMode: MutableState<Boolean>,
    private val placeType: Int,
    private val model: HomePlaceViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // placeType: 0 = home, 1 = office, 2 = school
        if (isEditMode.value) {
            when (placeType) {
                0 -> model.logScreenView("mydata_spot-home_edit", "CompletedRegisterPlaceScreen")
                1 -> model.logScreenView("mydata_spot-office_edit", "CompletedRegisterPlaceScreen")
                2 -> model.logScreenView("mydata_spot-school_edit", "CompletedRegisterPlaceScreen")
            }
        } else {
            when (placeType) {
                0 -> model.logScreenView("mypage_mydata-home", "CompletedRegisterPlaceScreen")
                1 -> model.logScreenView("mypage_mydata-office_setting", "CompletedRegisterPlaceScreen")
                2 -> model.logScreenView("mypage_mydata-school_setting", "CompletedRegisterPlaceScreen")
            }
        }
    }
}

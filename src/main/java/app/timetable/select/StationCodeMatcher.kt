/*
 * Tests one element against a stored code, kind choosing the test: 0 and 1 compare a StationDTO's
 * code by equality, 2 checks a CommuteDTO through CommuteSettingViewModel, and 3, 4, 5 and any
 * other value use SelectStationViewModel match helpers. An element of the wrong type throws
 * ClassCastException.
 */
package app.timetable.select

import U.*

import com.altezo.android.model.CommuteDTO
import com.altezo.android.model.StationDTO
import com.altezo.android.viewmodel.CommuteSettingViewModel
import com.altezo.android.viewmodel.SelectStationViewModel

class StationCodeMatcher(private val code: String, private val kind: Int) : Function1<Any?, Boolean> {
    override fun invoke(p1: Any?): Boolean =
        when (kind) {
            0 -> (p1 as StationDTO).code == code
            1 -> (p1 as StationDTO).code == code
            2 -> CommuteSettingViewModel.isSameCommuteKey(code, p1 as CommuteDTO)
            3 -> SelectStationViewModel.matchSpotBookmarkId(code, p1 as StationDTO)
            4 -> SelectStationViewModel.matchStationBookmarkCode(code, p1 as StationDTO)
            5 -> SelectStationViewModel.matchSpotHisId(code, p1 as StationDTO)
            else -> SelectStationViewModel.matchStationHisCode(code, p1 as StationDTO)
        }
}

/*
 * Adapts a stored one-argument function to java.util.function.Predicate, with kind choosing how
 * test reaches it. Kinds 0 and 1 call a StationCodeMatcher directly, 2 to 6 pass the matcher and
 * the element to view-model filter helpers, and 7 or any other value call the function and cast
 * its result to Boolean. A result of another type makes that cast throw.
 */
package app.timetable.select

import U.*

import app.brirarel.OptionClickHandler
import com.altezo.android.viewmodel.CommuteSettingViewModel
import com.altezo.android.viewmodel.SelectStationViewModel
import java.util.function.Predicate
import kotlinx.serialization.descriptors.a_2

class PredicateAdapter(val kind: Int, val predicate: Function1<*, *>) : Predicate<Any?> {
    override fun test(p0: Any?): Boolean =
        when (kind) {
            0 -> (predicate as StationCodeMatcher).invoke(p0)
            1 -> (predicate as StationCodeMatcher).invoke(p0)
            2 -> CommuteSettingViewModel.removeCommuteFilter(predicate as StationCodeMatcher, p0)
            3 -> SelectStationViewModel.filterSpotBookmark(predicate as StationCodeMatcher, p0)
            4 -> SelectStationViewModel.filterStationBookmark(predicate as StationCodeMatcher, p0)
            5 -> SelectStationViewModel.filterSpotHis(predicate as StationCodeMatcher, p0)
            6 -> SelectStationViewModel.filterStationHis(predicate as StationCodeMatcher, p0)
            7 -> (predicate as a_2).invoke(p0) as Boolean
            else -> (predicate as OptionClickHandler).invoke(p0) as Boolean
        }
}

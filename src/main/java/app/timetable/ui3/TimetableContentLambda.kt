/*
 * Captures the arguments of a search-result render and, when invoked with a composer, passes them
 * to TrainTimetableScreens.renderSearchResult. The changed value it receives is not used; the
 * stored changedBits, with its lowest bit set and passed through updateChangedFlags, is sent
 * instead.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.timetable.ui3

import U.*

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import timetable.ui.ListenerCallback
import com.altezo.android.model.BusTrainTimetableDataSearch

class TimetableContentLambda(
    val search: BusTrainTimetableDataSearch,
    val highlightColor: Long,
    val callback: ListenerCallback,
    val showTimeBar: Boolean,
    val showFilterEmpty: Boolean,
    val showAll: Boolean,
    val changedBits: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, changed: Int) {
        val c = callback
        val i = updateChangedFlags(changedBits or 1)
        TrainTimetableScreens.renderSearchResult(search, highlightColor, c, showTimeBar, showFilterEmpty, showAll, composer, i)
    }
}

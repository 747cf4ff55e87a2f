package timetable.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import lowered.call

// Pieces of the bus timetable's list body (LazyListContentBuilder variant 0), as that caller uses them.

/** The list's fixed items: emptyView, the row shown when the timetable has no departures (EmptyTimetableItem). */
object TimetableComposables {
    @JvmField
    val emptyView = composableLambdaInstance(-1557620434, true, object : Function3<LazyItemScope, Composer, Int, Unit> {
        override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = composer.call(changed) { scope.EmptyTimetableItem() }
    })
}

/**
 * The list's last item: when [shown], the homes for sale ([dataOldHouse]) and to rent ([dataRentHouse]) near the
 * stop that the page has loaded, one name a line (the train result's facility lists are FacilityNearList's).
 */
class FacilityFooterItem(
    private val shown: Boolean, private val timetable: MutableState<*>, private val cityInfo: MutableState<*>,
    private val dataOldHouse: MutableState<*>, private val dataRentHouse: MutableState<*>,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = composer.call(changed) {
        if (shown) {
            listOf(dataOldHouse.value, dataRentHouse.value).filterIsInstance<List<*>>().flatten().forEach { item ->
                val name = (item as? com.altezo.android.model.response.FacilityNearResponse.Response)?.name ?: return@forEach
                app.ui2.ComposeSections.showTextRow(name)
            }
        }
    }
}

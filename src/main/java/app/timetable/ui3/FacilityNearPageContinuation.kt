/*
 * Keeps a suspended TimetableEventCollector.handleTimetable call's view model, page key and label;
 * on resume it stores the incoming result, sets label's sign bit, and calls handleTimetable again
 * with itself.
 */
package app.timetable.ui3

import U.*

import com.altezo.android.viewmodel.FacilityNearPageViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class FacilityNearPageContinuation(
    val owner: TimetableEventCollector,
    completed: Continuation<Any?>?
) : ContinuationImpl(completed) {
    var viewModel: FacilityNearPageViewModel? = null
    var pageKey: String? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(value: Any?): Any? {
        this.result = value
        this.label = label or Int.MIN_VALUE
        return owner.handleTimetable(null, this)
    }
}

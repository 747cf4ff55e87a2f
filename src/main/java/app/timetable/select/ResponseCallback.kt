package app.timetable.select

import androidx.compose.runtime.MutableState
import com.altezo.android.model.StationDTO

/**
 * The station selection's edit mode: removes the station with the given code from the bookmark
 * list being edited (a row's remove action, DispatchingLambda kind 2); saveEdit stores the list.
 */
class ResponseCallback(private val bookmarks: MutableState<List<StationDTO>>) : (String) -> Unit {
    override fun invoke(code: String) {
        bookmarks.value = bookmarks.value.filter { it.code != code }
    }
}

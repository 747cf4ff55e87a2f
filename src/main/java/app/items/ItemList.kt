package app.items

import androidx.compose.runtime.State

/** A list with a current item, as timetable.ui.CallbackAction (kind 3) reads it. */
interface ItemList {
    fun current(): State<*>
}

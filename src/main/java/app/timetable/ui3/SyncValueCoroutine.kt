/*
 * Copies the source's current value into the target state once per call.
 */
package app.timetable.ui3

import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState

suspend fun <T> syncValue(target: MutableState<T>, source: State<T>) {
    target.value = source.value
}

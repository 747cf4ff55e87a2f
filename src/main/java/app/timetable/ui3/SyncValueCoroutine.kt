package app.timetable.ui3

import androidx.compose.runtime.MutableState

/**
 * Copies the source value into the target once; later changes to the source are not followed.
 */
suspend fun syncValue(target: MutableState<Any?>, source: MutableState<Any?>) {
    target.value = source.value
}

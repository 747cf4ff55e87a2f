/*
 * When the list is non-null and either its size differs from the int state or a date was selected,
 * it records the size in the int state and copies the list into the second state.
 */
package app.commute.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

fun SchoolLevelSyncEffect(
    schoolLevelListState: MutableState<List<String>?>,
    isSelectedDateState: MutableState<Boolean>,
    schoolLevelState: MutableIntState,
    _schoolLevelListState: MutableState<List<String>?>
){
    if (schoolLevelListState.value == null ||
        schoolLevelState.intValue != schoolLevelListState.value?.size ||
        isSelectedDateState.value) {
        // A null list passes the test above, but nothing is copied.
        schoolLevelListState.value?.let {
            schoolLevelState.intValue = schoolLevelListState.value?.size ?: 0
            _schoolLevelListState.value = it
        }
    }
}

/*
 * Holds every input of the time-alarm tab screen and, when invoked, draws NorikaeResult with those
 * values. Route data, location, flags and tab lists flow in as plain values, while the three
 * lambdas carry tab clicks, alarm checks and alarm setting back to the caller.
 */
package app.alarm.ui

import U.*

import androidx.compose.runtime.Composable
import com.altezo.android.model.route.EKNorikaeModel
import com.altezo.android.model.route.EKNorikaeRouteModel
import com.google.android.gms.maps.model.LatLng

private class TimeAlarmTabsContent(
    val isOvertime: Boolean,
    val isSelected: Boolean,
    val isEditable: Boolean,
    val location: LatLng?,
    val norikaeModel: EKNorikaeModel?,
    val routeModel: EKNorikaeRouteModel?,
    val showDialog: Boolean,
    val showMap: Boolean,
    val selectedTab: Int,
    val timeAlarms: List<*>,
    val tabs: List<*>,
    val isLoading: Boolean,
    val onClickTab: (Int) -> Unit,
    val onAlarmChecked: (Any?) -> Unit,
    val onAlarmSet: () -> Unit,
    val changedFlags: Int,
    val changedFlags2: Int,
) {
    @Composable
    operator fun invoke() {
        // Each field is passed through unchanged, except changedFlags and changedFlags2, which
        // NorikaeResult does not take.
        NorikaeResult(
            isOvertime = isOvertime,
            isSelected = isSelected,
            isEditable = isEditable,
            location = location,
            norikaeModel = norikaeModel,
            routeModel = routeModel,
            showDialog = showDialog,
            showMap = showMap,
            selectedTab = selectedTab,
            timeAlarms = timeAlarms,
            tabs = tabs,
            isLoading = isLoading,
            onClickTab = onClickTab,
            onAlarmChecked = onAlarmChecked,
            onAlarmSet = onAlarmSet,
        )
    }
}

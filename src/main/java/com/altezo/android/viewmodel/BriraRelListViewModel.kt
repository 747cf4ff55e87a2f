/*
 * Supplies the list of stored alarms. dataSet first purges every alarm whose isNeedDeleteAlarm
 * returns true, removing it from the store and deleting its per-id file, then reloads the store
 * into alarms. Until dataSet runs, the flow holds an empty list.
 */
package com.altezo.android.viewmodel

import app.transit.ui.BaseViewModel
import app.data.UserSessionStore
import app.history.ResourceStrings
import app.history.TrainAlarmStore
import com.altezo.android.model.TabTimeAlarmDTO
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class BriraRelListViewModel(
    localDataCtrl: UserSessionStore,
    val resProvider: ResourceStrings,
    private val alarmManager: TrainAlarmStore

) : BaseViewModel(localDataCtrl, resProvider) {
    private val _alarms = MutableStateFlow<List<TabTimeAlarmDTO>>(emptyList())
    val alarms: StateFlow<List<TabTimeAlarmDTO>> = _alarms
    fun dataSet() {
        val toDelete = alarmManager.loadAlarms()
            .filter { alarm -> alarm.isNeedDeleteAlarm() }
        if (toDelete.isNotEmpty()) {
            toDelete.forEach {
                alarmManager.removeAlarm(it.id)
                val id = it.id
                var fileNameTmp = "BriraRel_"
                fileNameTmp += id
                fileNameTmp += ".dat"
                val contextActivity = resProvider.context

                val file =
                    contextActivity.getFileStreamPath(fileNameTmp)
                if (file.exists()) {
                    file.delete()
                }
            }
        }
        // Loads the store again after the removals, so the emitted list no longer contains the
        // purged alarms.
        _alarms.value = alarmManager.loadAlarms()
    }

}

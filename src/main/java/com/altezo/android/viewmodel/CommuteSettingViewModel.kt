/*
 * Keeps the editable state of a commute settings screen in state flows seeded from
 * TransitSettingsManager: the registered commute entries, an alarm on/off flag, an alarm days
 * value defaulting to 14, and a fare flag. getData reloads every flow from the manager and its
 * prefs. The setters, removeCommute, updateDateExpired and updateListCommute change only the
 * in-memory flows. Nothing reaches storage until saveListCommute compares the flows with the
 * stored prefs and writes them. When something changed, it also cancels the alarms of the stored
 * entries and schedules new ones for the current list.
 */
package com.altezo.android.viewmodel

import com.altezo.android.callback.AlarmCallback
import app.AdViewRenderer as TransitComposables
import app.data.UserSessionStore
import app.history.ResourceStrings
import app.history.TransitSettingsManager
import app.ui3.AppUiUtils
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.altezo.android.R
import com.altezo.android.model.CommuteDTO
import com.altezo.android.service.alarm.AlarmCommuteNotificationReceiver
import com.google.gson.Gson
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class CommuteSettingViewModel(
    localDataCtrl: UserSessionStore,
    resourceProvider: ResourceStrings,
    manager: TransitSettingsManager
) : CommuteBaseViewModel(localDataCtrl, resourceProvider, manager) {


    private val resourceProvider: ResourceStrings
    private val manager: TransitSettingsManager
    /**
     * Mirrors the pref COMMUTER_TIME_FLAG after getData; when it is on, saveListCommute schedules
     * alarms with _commuterAlarmTime instead of 0.
     */
    private val _commuterAlarmFlag = MutableStateFlow(false)
    val commuterAlarmFlag: StateFlow<Boolean>
        get() = _commuterAlarmFlag

    /**
     * Starts at 0, but getData loads COMMUTER_TIME_ALARM with a default of 14, and saveListCommute
     * compares against that same default, so a value never stored counts as 14.
     */
    private val _commuterAlarmTime = MutableStateFlow(0)
    val commuterAlarmTime: MutableStateFlow<Int>
        get() = _commuterAlarmTime

    /**
     * Null until getData runs; while it is null, saveListCommute writes no list, finds no removed
     * entries and neither cancels nor schedules alarms.
     */
    private val _commuteData = MutableStateFlow<List<CommuteDTO>?>(null)
    val commuteData: MutableStateFlow<List<CommuteDTO>?>
        get() = _commuteData

    private val _stateFare = MutableStateFlow(false)
    val stateFare: MutableStateFlow<Boolean>
        get() = _stateFare

    private val _isFreeUser = MutableStateFlow(false)
    val isFreeUser: MutableStateFlow<Boolean>
        get() = _isFreeUser

    /**
     * Returns the first entry with an equal commuterRegistKey, or null when the list is not loaded
     * or nothing matches.
     */
    fun getCommuteByKey(key: String?): CommuteDTO? {
        return _commuteData.value?.firstOrNull { it.commuterRegistKey == key }
    }

    init {
        this.resourceProvider = resourceProvider
        this.manager = manager

        // Set only here, so it keeps the auth type seen at construction.
        _isFreeUser.value = localDataCtrl.getAuthType() == 0
        _stateFare.value = manager.getCommuterFlag()
    }

    fun getData() {
        _commuteData.value = manager.getCommuterList()
        // The key names and the default 14 must match those read in saveListCommute, or freshly
        // loaded values would count as changed.
        _commuterAlarmFlag.value = manager.prefs.getBoolean("COMMUTER_TIME_FLAG", false)
        _commuterAlarmTime.value = manager.prefs.getInt("COMMUTER_TIME_ALARM", 14)
        _stateFare.value = manager.getCommuterFlag()
    }

    /**
     * Removes the entry only from the flow; the stored list and its alarm remain until
     * saveListCommute finds the key missing and cancels by the stored entries.
     */
    fun removeCommute(key: String) {
        val updatedList = _commuteData.value?.filterNot { it.commuterRegistKey == key }
        _commuteData.value = updatedList

        showToast(resourceProvider.getString2(R.string.deleted_commute))
    }

    /**
     * isChangeDate lets the caller force the cancel-and-reschedule pass even when no alarm setting
     * changed and nothing was removed.
     */
    fun saveListCommute(isChangeDate : Boolean) {

        val storedData = manager.getCommuterList().orEmpty()
        // Stored entries whose key is absent from the current list; any result here forces the
        // alarm pass.
        val removedData = storedData.filter { old ->
            _commuteData.value?.none { it.commuterRegistKey == old.commuterRegistKey } == true
        }
        // The days ahead that the stored alarms were scheduled with, read before the saves below.
        val storedDays = if (manager.prefs.getBoolean("COMMUTER_TIME_FLAG", false)) manager.prefs.getInt("COMMUTER_TIME_ALARM", 14) else 0
        // Compared before the saves below, because afterwards the prefs equal the flows. Example:
        // stored flag true with 14 and flow flag true with 7 gives isChange true.
        val isChange = isChangeDate || removedData.isNotEmpty() || manager.prefs.getBoolean(
            "COMMUTER_TIME_FLAG",
            false
        ) != _commuterAlarmFlag.value || manager.prefs.getInt(
            "COMMUTER_TIME_ALARM",
            14
        ) != _commuterAlarmTime.value

        // saveInt takes the value before the key, unlike saveBoolean.
        manager.saveBoolean("COMMUTER_TIME_FLAG", _commuterAlarmFlag.value)
        manager.saveInt(_commuterAlarmTime.value, "COMMUTER_TIME_ALARM")
        manager.saveBoolean("commuter_flag", _stateFare.value)


        val data = _commuteData.value

        // The whole current list is written as JSON, so entries removed in memory drop out of
        // storage here.
        data?.let {
            manager.saveString("commuter_data", Gson().toJson(data))
        }

        // Alarms are cancelled and rescheduled only when a date or an alarm setting changed or an
        // entry was removed; a plain save of the list leaves existing alarms alone.
        if (isChange) {
            // Cleared once the alarm pass starts; updateDateExpired sets it when a date really
            // changes.
            _isChangeCommute.value = false
            data?.let {

                //rec cancel
                TransitComposables.application?.let {
                    val alarmManager =
                        it.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                    // Cancels by every stored entry, so an entry removed earlier by removeCommute
                    // or given a new date loses its alarm too.
                    storedData.forEach { commute ->
                        val intent = Intent(it, AlarmCommuteNotificationReceiver::class.java)
                        intent.action = "com.altezo.android.ACTION_COMMUTE_ALARM"
                        intent.putExtra("commute", Gson().toJson(commute))
                        // The request code is the trigger time cut to Int, the code used when
                        // scheduling, so cancel finds the alarm; two commutes with the same
                        // trigger time share one slot.
                        val pendingIntent = PendingIntent.getBroadcast(
                            it,
                            calculateTime(commute.date, storedDays).toInt(),
                            intent,
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        )
                        alarmManager.cancel(pendingIntent)
                    }
                }

                //Schedule
                TransitComposables.application?.let {
                    // New alarms are set only from onSetAlarm of this callback, while the cancels
                    // above have already run regardless.
                    AppUiUtils.checkExactAlarmPermission(it , object : AlarmCallback {
                        override fun onPermission() {
                        }

                        override fun onSetAlarm() {
                            // The flag and days are read when the callback runs; with the flag off
                            // each commute is scheduled with 0 days ahead.
                            data.forEach { commute ->
                                if (_commuterAlarmFlag.value) {
                                    TransitComposables.application?.let {
                                        AppUiUtils.scheduleCommuteAlarm(it,commute, calculateTime(commute.date, _commuterAlarmTime.value))
                                    }
                                } else {
                                    TransitComposables.application?.let {
                                        AppUiUtils.scheduleCommuteAlarm(it ,commute, calculateTime(commute.date, 0))
                                    }
                                }

                            }
                        }
                    })
                }
            }
        }
    }

    fun setCommuterAlarmFlag() {
        _commuterAlarmFlag.value = !_commuterAlarmFlag.value
    }

    fun setCommuterAlarmTime(time: Int) {
        _commuterAlarmTime.value = time
    }

    fun setFareFlag() {
        _stateFare.value = !_stateFare.value
    }

    /**
     * Copies date into every entry with the matching key and marks _isChangeCommute only when the
     * old date differs; a null list is left as it is.
     */
    fun updateDateExpired(key : String? , date : Long){
        val updatedList =  _commuteData.value?.map {
            if (it.commuterRegistKey == key) {
                if(it.date != date){
                    _isChangeCommute.value = true
                }
                it.copy(date = date)
            } else it
        }
        updatedList?.let {
            _commuteData.value = it
        }
    }

    /**
     * Replaces the list wholesale without marking a change; saveListCommute still detects removed
     * keys against storage.
     */
    fun updateListCommute(data : List<CommuteDTO>){
        _commuteData.value = data
    }
}

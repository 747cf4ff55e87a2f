/*
 * Drives the commuter pass models through the app's dependency graph: CommuteFareViewModel
 * registers a pass for a route, and CommuteSettingViewModel loads, edits and saves the stored
 * passes. Every model here shares the one TransitSettingsManager taken from the graph, so a pass
 * saved by one model is seen by the next model and by the asserts. A pass is keyed by the route's
 * commuterRegistKey. The last case follows the alarms that the AlarmManager holds after each save.
 */
package com.altezo.android.viewmodel

import android.app.AlarmManager
import app.data.UserSessionStore
import app.history.ResourceStrings
import app.history.TransitSettingsManager
import app.wiring.DependencyGraph
import com.altezo.android.MyApplication
import com.altezo.android.model.CommuteDTO
import com.altezo.android.model.Guide
import com.altezo.android.model.SuggestInfo
import com.altezo.android.model.route.EKNorikaeModel
import com.altezo.android.model.route.EKNorikaeRouteCellSuggest
import com.altezo.android.model.route.EKNorikaeRouteModel
import javax.inject.Provider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager

/** The commuter pass jobs through the program's graph: registering a route's pass, and editing the saved passes. */
@RunWith(RobolectricTestRunner::class)
class CommuteViewModelsTest {
    private val graph = (RuntimeEnvironment.getApplication() as MyApplication).generatedComponent() as DependencyGraph
    private val manager = graph.transitSettingsManagerProvider.get() as TransitSettingsManager
    /**
     * These Provider wrappers match what the generated factories take, and each get asks the graph
     * again.
     */
    private val session = Provider { graph.userSessionStoreProvider.get() as UserSessionStore }
    private val strings = Provider { graph.resourceStringsProvider.get() as ResourceStrings }

    /**
     * Builds a result with one empty route carrying the given commuterRegistKey; null gives a
     * route without a key.
     */
    private fun route(key: String?) = EKNorikaeModel(arrayListOf(EKNorikaeRouteModel(ArrayList(), null).apply { commuterRegistKey = key }))

    @Test
    fun aRoutesPassIsRegisteredOnceAndARouteWithoutKeyNever() {
        val fare = CommuteFareViewModel_Factory(session, strings, Provider { manager }).get()
        fare.initData(route(null), 0)
        fare.saveCommuter()
        // With no key the save is refused, and nothing is stored.
        assertFalse(fare.isSaved.value)

        fare.initData(route("K1"), 0)
        // The alarm time 7 is stored with the pass, and the second model below reads it back.
        fare.setCommuterAlarmTime(7)
        fare.saveCommuter()
        assertTrue(fare.isSaved.value)
        // The stored pass carries the key and the date that the model had selected.
        assertEquals(listOf("K1" to fare.dateSelection.value), manager.getCommuterList().map { it.commuterRegistKey to it.date })

        // A second model sees the saved pass: its date and the alarm time come back, and a second registration is refused.
        val again = CommuteFareViewModel_Factory(session, strings, Provider { manager }).get()
        again.initData(route("K1"), 0)
        assertEquals(fare.dateSelection.value, again.dateSelection.value)
        assertEquals(7, again.commuterAlarmTime.value)
        again.saveCommuter()
        assertTrue(again.isExisted.value)
        assertEquals(1, manager.getCommuterList().size)
    }

    @Test
    fun aSubRouteRegistersItsOwnPassAfterARouteWithoutKey() {
        // The key is null while the cell list is set and K2 afterwards, with current set to 1, and
        // the registered pass must carry K2.
        val routes = EKNorikaeRouteModel(ArrayList(), null).apply {
            commuterRegistKey = null
            setCellList(arrayListOf(EKNorikaeRouteCellSuggest("", null)), SuggestInfo(guide = Guide(commentLong = "")))
            commuterRegistKey = "K2"
            current = 1
        }
        val fare = CommuteFareViewModel_Factory(session, strings, Provider { manager }).get()
        fare.initData(EKNorikaeModel(arrayListOf(routes)), 0)
        fare.saveCommuter()
        assertEquals(listOf("K2"), manager.getCommuterList().map { it.commuterRegistKey })
    }

    @Test
    fun editedPassesAreStoredOnlyOnSave() {
        // Two passes are saved straight to the manager, and the last argument is the pass date,
        // which is read back as date below.
        manager.registerCommuter(CommuteDTO("A,1,L,B,2", "K1", true, 1_000L))
        manager.registerCommuter(CommuteDTO("C,3,L,D,4", "K2", true, 2_000L))
        val setting = CommuteSettingViewModel_Factory(session, strings, Provider { manager }).get()
        setting.getData()
        assertEquals(listOf("K1", "K2"), setting.commuteData.value!!.map { it.commuterRegistKey })
        // No alarm time has been set in this test, and the model reports 14.
        assertEquals(14, setting.commuterAlarmTime.value)

        // Removing K2 and changing K1's date only mark the list as changed: the manager still
        // holds both passes until saveListCommute runs.
        setting.removeCommute("K2")
        setting.updateDateExpired("K1", 5_000L)
        assertTrue(setting.isChangeCommute.value)
        assertEquals(2, manager.getCommuterList().size)

        setting.setCommuterAlarmTime(3)
        setting.saveListCommute(true)
        // After the save only K1 remains, with its new date of 5_000.
        assertEquals(listOf("K1" to 5_000L), manager.getCommuterList().map { it.commuterRegistKey to it.date })
        // COMMUTER_TIME_ALARM now holds 3; the 14 here is only the fallback used when the key is
        // missing.
        assertEquals(3, manager.prefs.getInt("COMMUTER_TIME_ALARM", 14))
        assertFalse(setting.isChangeCommute.value)
    }

    @Test
    fun aRemovedPassLosesItsAlarmOnSave() {
        // This lets the shadowed AlarmManager accept exact alarms, so that saves schedule them.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val fare = CommuteFareViewModel_Factory(session, strings, Provider { manager }).get()
        fare.initData(route("K1"), 0)
        fare.saveCommuter()
        fare.initData(route("K2"), 0)
        // Moving K2's date ten days ahead gives its alarm a trigger time different from K1's.
        fare.dateSelection.value += 10 * 86_400_000L
        fare.saveCommuter()
        val alarms = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager::class.java))
        // Each of the two registered passes has scheduled one alarm.
        assertEquals(2, alarms.scheduledAlarms.size)

        val setting = CommuteSettingViewModel_Factory(session, strings, Provider { manager }).get()
        setting.getData()
        setting.removeCommute("K2")
        setting.saveListCommute(false)
        val k1 = manager.getCommuterList().single()
        // After K2 is removed and the list saved, the only alarm left is K1's, triggered at
        // calculateTime of its date with the alarm time 14.
        assertEquals(listOf(setting.calculateTime(k1.date, 14)), alarms.scheduledAlarms.map { it.triggerAtTime })
    }
}

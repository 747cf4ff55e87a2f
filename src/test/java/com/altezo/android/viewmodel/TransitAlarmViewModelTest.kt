package com.altezo.android.viewmodel

import app.history.AlarmStore
import app.wiring.ComponentModule
import app.wiring.DependencyGraph
import app.wiring.ModuleParams
import com.altezo.android.MyApplication
import com.altezo.android.R
import com.altezo.android.model.AlarmDTO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The transfer alarm's setting rules (the view model from the graph's provider). */
@RunWith(RobolectricTestRunner::class)
class TransitAlarmViewModelTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun alarm(station: String, arrivalFromNow: Long) =
        AlarmDTO(type = 3, stationName = station, arrivalTime = System.currentTimeMillis() + arrivalFromNow)

    /** A route whose last alarm has passed is refused with its message (another route's active alarms: FromRouteResultTest). */
    @Test
    fun aPassedRouteStoresNothing() {
        val graph = (context as MyApplication).generatedComponent() as DependencyGraph
        val model = ComponentModule(graph, ModuleParams(graph)).transitAlarmViewModelProvider.get() as TransitAlarmViewModel
        val store = AlarmStore(context)
        model.dataSet(arrayListOf(alarm("品川", -60_000)))
        model.setAlarm()
        assertEquals(context.getString(R.string.msg_the_alarm_time_has_passed), model.toastMsg.value)
        assertFalse(store.hasActiveAlarm())
    }
}

package com.altezo.android.viewmodel

import com.altezo.android.model.StationDTO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The main activity's shared state: a station handed from one screen to the next, then cleared once used. */
@RunWith(RobolectricTestRunner::class)
class SharedViewModelTest {
    @Test
    fun handOffIsClearedAfterUseAndFoundStationIsMarked() {
        val shared = SharedViewModel()
        val station = StationDTO.createWithBaseInfo("22828", "Tokyo")
        shared.setStationTransitSelected(station)
        shared.setStationTimeTableSelected(station)
        shared.setTrafficSelected(hashMapOf("lineId" to "L1"))
        assertSame(station, shared.stationTransitSelected.value)

        shared.resetValueAfterUsed()
        assertNull(shared.stationTransitSelected.value)
        assertNull(shared.stationTimeTableSelected.value)
        assertNull(shared.trafficDetailSelected.value)

        // A station looked up on the map is published marked with payload 1.
        shared.findStation(station to 1L)
        assertEquals(1, shared.findStation.value!!.first!!.payload)
    }
}

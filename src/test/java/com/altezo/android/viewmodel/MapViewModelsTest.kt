package com.altezo.android.viewmodel

import app.wiring.ComponentModule
import app.wiring.DependencyGraph
import app.wiring.ModuleParams
import com.altezo.android.MyApplication
import com.altezo.android.model.LocationDTO
import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The map's jobs against the stand-in server, with the view models from the graph's providers. */
@RunWith(RobolectricTestRunner::class)
class MapViewModelsTest : StandInServerTest() {
    /**
     * This is a getter, so each use builds a fresh ComponentModule over the graph.
     */
    private val module get() = ((context as MyApplication).generatedComponent() as DependencyGraph).let { ComponentModule(it, ModuleParams(it)) }

    @Test
    fun theWalkRouteRunsFromTheFirstPointOverTheServersCornerToTheSecond() {
        val model = module.mapViewModelProvider.get() as MapViewModel
        model.searchWalkRoute(LatLng(35.681236, 139.767125), LatLng(35.698683, 139.774219))
        waitFor { model.locationList.value?.isNotEmpty() == true }
        assertEquals(
            listOf(LocationDTO("35.681236", "139.767125"), LocationDTO("35.698683", "139.767125"), LocationDTO("35.698683", "139.774219")),
            model.locationList.value
        )
    }

    @Test
    fun nearbyStationsComeNearestFirstAndTheNearestIsSelectedWhereItLies() {
        val model = module.mapSearchStationViewModelProvider.get() as MapSearchStationViewModel
        model.getNearStation(LatLng(35.681236, 139.767125), 0)
        waitFor { model.stationSelected.value != null }
        assertEquals(listOf("東京", "秋葉原"), model.nearStationList.value!!.map { it.stationName })
        val at = model.stationSelected.value!!.latLng!!
        // The 0.0005-degree tolerance allows the station's position to differ slightly from the
        // query point.
        assertEquals(35.681236, at.latitude, 0.0005)
        assertEquals(139.767125, at.longitude, 0.0005)
    }
}

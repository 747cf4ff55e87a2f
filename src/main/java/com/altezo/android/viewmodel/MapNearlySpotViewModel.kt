/*
 * Wraps a spot history that is loaded once at construction. It hands map positions to the
 * inherited loadCurrentSpot off the main thread, and saveSpot appends a station to that history.
 */
package com.altezo.android.viewmodel

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.data.UserSessionStore
import app.history.ResourceStrings
import app.history.SpotHistory
import com.altezo.android.model.StationDTO
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MapNearlySpotViewModel(
    resProvider: ResourceStrings, localDataCtrl: UserSessionStore, private val spotHistoryManager: SpotHistory
) : GeoCoderViewModel(resProvider, localDataCtrl) {

    init { spotHistoryManager.load() }

    fun getAddressOfLatLng(latLng: LatLng, context: Context) {
        viewModelScope.launch {
            // loadCurrentSpot runs on Dispatchers.IO. The launch is tied to viewModelScope, so the
            // work is cancelled when the view model is cleared.
            withContext(Dispatchers.IO) {
                loadCurrentSpot(latLng, context)
            }
        }
    }

    fun saveSpot(stationDTO: StationDTO) {
        spotHistoryManager.addEntry(stationDTO)
    }
}

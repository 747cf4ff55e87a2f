package app.home.screen

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Observer
import androidx.lifecycle.getLiveData
import androidx.navigation.NavBackStackEntry
import com.altezo.android.model.StationDTO

/**
 * The transit screen's result observers on its back stack entry (station picked, date and time picked, transit
 * settings changed): disposing takes each off the entry's saved-state value it observes.
 */
class CallbackSet(
    private val stationObserver: Observer<StationDTO>,
    private val dateTimeObserver: TransitDataCallback,
    private val transitSettingObserver: TransitDataCallback,
    private val entry: NavBackStackEntry?,
) : DisposableEffectResult {
    override fun dispose() {
        val handle = entry?.savedStateHandle ?: return
        handle.getLiveData<StationDTO>("stationSelect").removeObserver(stationObserver)
        handle.getLiveData<Any>("selectDateTimeData").removeObserver(dateTimeObserver)
        handle.getLiveData<Any>("callbackDataTransitSetting").removeObserver(transitSettingObserver)
    }
}

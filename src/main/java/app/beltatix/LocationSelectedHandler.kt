/*
 * Runs as a suspend block that never uses its coroutine scope. Each run logs the selected location
 * and the flag, then acts only when the flag is true and a LatLng is present. Because the flag is
 * reset to false after the camera move and the icon change, a later run with the same location
 * does nothing until something sets the flag again.
 */
package app.beltatix

import U.*

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import app.ui.UiHelpers
import app.util.LogUtil
import com.altezo.android.R
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import kotlinx.coroutines.CoroutineScope

/**
 * When a location has been selected, moves the camera to it, switches the
 * location button to its disabled icon and clears [isLocationSelectedState].
 */
class LocationSelectedHandler(
    @JvmField val selectedLocationState: MutableState<Any?>,
    @JvmField val isLocationSelectedState: MutableState<Any?>,
    @JvmField val cameraPositionState: CameraPositionState,
    @JvmField val zoomState: MutableFloatState,
    @JvmField val addressState: MutableState<Any?>,
    @JvmField val iconController: MutableIntState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // The Boolean cast throws if isLocationSelectedState holds null, and it does so before
        // anything is logged. A null location is printed as "null" in the tag.
        val tag = "LocationSelected: ${selectedLocationState.value as LatLng?} -" +
                " ${isLocationSelectedState.value as Boolean} "

        LogUtil.debug(tag)
        // The flag is tested first, so a location left over from an earlier selection is ignored
        // once the flag has been reset below.
        if ((isLocationSelectedState.value as Boolean) && (selectedLocationState.value as LatLng?) != null) {
            val value = selectedLocationState.value as LatLng?
            UiHelpers.moveCamera(
                cameraPositionState,
                zoomState,
                addressState,
                value!!
            )
            iconController.j(R.drawable.ic_spot_disable)
            // The flag is cleared only after moveCamera and the icon change, so a throw from
            // moveCamera leaves it set for the next run.
            isLocationSelectedState.value = false
        }
    }
}

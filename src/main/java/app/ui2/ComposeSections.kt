package app.ui2

import android.location.Location
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import lowered.callValue

/** Helpers of the map, navigation and dependency code that the screens share. */
object ComposeSections {
    /** Moves the map's camera to [target] at the zoom that [zoomState] holds, animated in [scope]. */
    @JvmStatic
    fun moveCameraToLatLng(state: CameraPositionState, scope: CoroutineScope, zoomState: MutableFloatState, target: LatLng) {
        scope.launch { state.animate(CameraUpdateFactory.newLatLngZoom(target, zoomState.floatValue)) }
    }

    /** The straight-line distance between two points, in whole metres. */
    @JvmStatic
    fun distanceMeters(from: LatLng, to: LatLng): Int {
        val result = FloatArray(1)
        Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, result)
        return result[0].toInt()
    }

    /** Closes the keyboard, drops the focus and goes back one screen. */
    @JvmStatic
    fun hideKeyboardAndPopBack(focusManager: FocusManager, keyboardController: SoftwareKeyboardController?, navController: NavController) {
        keyboardController?.hide()
        focusManager.clearFocus()
        navController.popBackStack()
    }

    /** The component of the dependency graph, seen as [type]; a component manager hands its component. */
    @JvmStatic
    fun findComponentOfType(type: Class<*>, component: Any): Any {
        val resolved = if (component is GeneratedComponentManager<*>) component.generatedComponent() else component
        return type.cast(resolved)!!
    }

    @JvmStatic fun stringResource(composer: Composer, id: Int): String = composer.callValue(0) { stringResource(id) }
}

/*
 * Builds the map screens' camera lambdas directly over a CameraPositionState and invokes them on
 * an unconfined scope, with no screen. A Ref.FloatRef carries the zoom that the station map's
 * tracking and padding lambdas both read and write.
 */
package app.content

import app.map.CameraAnimateLambda
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.MarkerState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test

/** The map screens' zoom and centre buttons, as the screens build their click actions. */
class MapCameraButtonsTest {
    /**
     * Unconfined starts launched coroutines at once in the calling thread.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    private val tokyo = LatLng(35.681, 139.767)

    @Test
    fun zoomButtonsStepFromTheCamerasCurrentZoom() {
        val camera = CameraPositionState(CameraPosition.fromLatLngZoom(tokyo, 12f))
        // Kind 0 steps 12 up to 14, and kind 1 steps it back down to 12.
        CameraAnimateLambda(scope, camera, 0).invoke()
        assertEquals(14f, camera.position.zoom)
        CameraAnimateLambda(scope, camera, 1).invoke()
        assertEquals(12f, camera.position.zoom)

        // The station map's buttons keep the zoom they set; a pinch in between is where the next step starts.
        val zoom = Ref.FloatRef()
        camera.move(com.google.android.gms.maps.CameraUpdateFactory.zoomTo(9f))
        // Tracking starts from the pinched 9, not the 12 set earlier, steps it to 11 and keeps 11
        // in the ref.
        LaunchCameraZoomTracking(scope, zoom, camera).invoke()
        assertEquals(11f, zoom.element)
        assertEquals(11f, camera.position.zoom)
        // The padding update steps the kept 11 down to 9 and leaves the target unchanged.
        LaunchCameraPaddingUpdate(scope, zoom, camera).invoke()
        assertEquals(9f, camera.position.zoom)
        assertEquals(tokyo, camera.position.target)
    }

    @Test
    fun centreButtonGoesToTheMarkerAtTheRegionsZoom() {
        val camera = CameraPositionState(CameraPosition.fromLatLngZoom(tokyo, 8f))
        val osaka = LatLng(34.702, 135.495)
        val zoom = Ref.FloatRef()
        val regionZoom = Ref.FloatRef().apply { element = 15f }
        LaunchMarkerCameraFit(scope, zoom, camera, MarkerState(osaka), regionZoom).invoke()
        assertEquals(osaka, camera.position.target)
        assertEquals(15f, camera.position.zoom)
        // The region's 15 also becomes the kept zoom.
        assertEquals(15f, zoom.element)
    }
}

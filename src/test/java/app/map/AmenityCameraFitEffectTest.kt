package app.map

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.Snapshot
import com.altezo.android.model.AmenitySpotDTO
import com.google.maps.android.compose.CameraPositionState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The station amenity map: when the amenities arrive the camera fits the station and them; before that it stays. */
@RunWith(RobolectricTestRunner::class)
class AmenityCameraFitEffectTest {

    @Test
    fun theCameraFitsTheStationAndItsAmenitiesOnceTheyArrive() = runBlocking {
        val spots = mutableStateListOf<AmenitySpotDTO>()
        val camera = CameraPositionState()
        val effect = launch { AmenityCameraFitEffect(spots, 35.68, 139.76, camera, RuntimeEnvironment.getApplication())(this) }
        delay(100)
        assertEquals(0.0, camera.position.target.latitude, 0.0)

        spots.add(AmenitySpotDTO("1", AmenitySpotDTO.Loc(coordinates = listOf(139.78, 35.70))))
        Snapshot.sendApplyNotifications()
        delay(100)
        effect.cancel()
        // the fit centres between the station and the amenity
        assertEquals(35.69, camera.position.target.latitude, 0.005)
        assertEquals(139.77, camera.position.target.longitude, 0.005)
    }
}

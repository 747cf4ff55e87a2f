/*
 * Runs the spot map's two actions directly on plain Compose state holders and a camera state, with
 * no screen, and checks what each writes back. SpotSaveAction reads the chosen point and zoom and
 * rewrites the camera, centre, icon, name and error holders. LocationSelectedHandler runs in a
 * coroutine scope and consumes the selected point and its flag.
 */
package app.beltatix

import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import com.altezo.android.R
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The spot map: back to the chosen point resets the form; a picked point moves the map and disables the button. */
@RunWith(RobolectricTestRunner::class)
class SpotMapActionsTest {
    private val tokyo = LatLng(35.681, 139.767)

    @Test
    fun backToThePointCentresTheMapAndResetsTheForm() {
        val camera = CameraPositionState()
        val centre = mutableStateOf(LatLng(0.0, 0.0))
        val icon = mutableIntStateOf(0)
        val name = mutableStateOf<String?>("cafe")
        val error = mutableStateOf<Boolean?>(true)

        // The centre at 0,0 and the filled name and error show that the action overwrites them
        // rather than keeping earlier values.
        SpotSaveAction(mutableStateOf(tokyo), camera, mutableFloatStateOf(15f), centre, icon, name, error).invoke()

        assertEquals(tokyo, camera.position.target)
        assertEquals(15f, camera.position.zoom)
        assertEquals(tokyo, centre.value)
        assertEquals(R.drawable.ic_spot_enable, icon.intValue)
        assertEquals("", name.value)
        assertNull(error.value)
    }

    @Test
    fun aPickedPointMovesTheMapOnceAndClearsTheFlag() {
        val camera = CameraPositionState()
        val selected = mutableStateOf<Any?>(tokyo)
        val flag = mutableStateOf<Any?>(true)
        val icon = mutableIntStateOf(0)

        runBlocking {
            // runBlocking passes itself as the scope and waits for anything the handler launches
            // in it before the asserts run.
            LocationSelectedHandler(selected, flag, camera, mutableFloatStateOf(12f), mutableStateOf<Any?>(null), icon).invoke(this)
        }

        assertEquals(tokyo, camera.position.target)
        assertEquals(R.drawable.ic_spot_disable, icon.intValue)
        assertEquals(false, flag.value)
    }
}

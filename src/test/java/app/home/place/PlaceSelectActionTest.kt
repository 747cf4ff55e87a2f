/*
 * Calls PlaceSelectAction with codes 3 and 4 and checks the shared view model's tab routes and the
 * shown flag. Code 3 sets shown to false and opens the my-data transit screen. Code 4 sets it to
 * null and routes to registering place type 0.
 */
package app.home.place

import androidx.compose.runtime.mutableStateOf
import com.altezo.android.viewmodel.SharedViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The place guide's buttons switch to the my-data tab: its transit screen, or registering the home place. */
@RunWith(RobolectricTestRunner::class)
class PlaceSelectActionTest {

    @Test
    fun theButtonsOpenTheMyDataTabOnTheirScreen() {
        val shared = SharedViewModel()
        // Starts as true, so the change each action makes to shown can be seen.
        val shown = mutableStateOf<Any?>(true)
        PlaceSelectAction(shared, shown, 3)()
        assertEquals(false, shown.value)
        assertEquals("MyDataNavTab" to "MyDataTransitScreen", shared.bottomTabRoute.value to shared.tabMyDataRoute.value)

        // Code 4 adds from_transit_screen=true to the route and sets shown to null, not false.
        PlaceSelectAction(shared, shown, 4)()
        assertNull(shown.value)
        assertEquals("RegisterPlaceRoute?place_type=0&from_transit_screen=true", shared.tabMyDataRoute.value)
    }
}

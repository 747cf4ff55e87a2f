/*
 * Checks that SelectOptionHandler writes option-screen picks into a real
 * TorvofenTimetableViewModel and removes the pending pick from the SavedStateHandle. The model is
 * built from the app's dependency graph under Robolectric and given two lines. A handler built
 * with 0 is handed a route option and one built with 1 a station option, and the test then reads
 * the model's departure and route code. Picking a route again decides whether the chosen departure
 * survives.
 */
package app.torvofen

import androidx.lifecycle.SavedStateHandle
import api.ApiStores
import app.api.TouchAuthFallbackRequester
import app.data.UserSessionStore
import app.history.ResourceStrings
import app.history.TorvofenBookmarkManager
import app.history.TorvofenTimetableHistory
import app.history.TransitSettingsManager
import app.wiring.DependencyGraph
import com.altezo.android.MyApplication
import com.altezo.android.model.CodeDto
import com.altezo.android.model.SelectOptionData
import com.altezo.android.model.TorvofenLineDTO
import com.altezo.android.model.TorvofenLineDTO.StationList
import com.altezo.android.viewmodel.TorvofenTimetableViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The torvofen search form's pick from the option screen, as the screen's saved-state observer hands it on. */
@RunWith(RobolectricTestRunner::class)
class SelectOptionHandlerTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The getter looks the graph up on each use; the cast assumes Robolectric's application is
     * MyApplication.
     */
    private val graph get() = (context as MyApplication).generatedComponent() as DependencyGraph

    /**
     * line("A", "s1", "s2") gives line code A with stations s1 and s2, each named "Station s1" and
     * so on.
     */
    private fun line(code: String, vararg stations: String) = TorvofenLineDTO(
        CodeDto(code), "Line $code", null,
        StationList(stations.map { StationList.Station(CodeDto(it), "Station $it") })
    )

    @Test
    fun anotherRouteDropsStationsNotOnItAndThePickIsConsumed() {
        val model = TorvofenTimetableViewModel(
            graph.userSessionStoreProvider.get() as UserSessionStore, TorvofenTimetableHistory(context),
            TorvofenBookmarkManager(context), graph.resourceStringsProvider.get() as ResourceStrings,
            TouchAuthFallbackRequester(graph.apiStoresProvider.get() as ApiStores),
            graph.transitSettingsManagerProvider.get() as TransitSettingsManager
        )
        // Line B holds only s3, so a departure of s1 cannot stay once B is picked.
        model.torvofenLineData = listOf(line("A", "s1", "s2"), line("B", "s3"))
        val handle = SavedStateHandle()
        // Only the key's presence matters: the check after the station pick expects the handler to
        // have removed it.
        handle["torvofenSelectedOptionRoute"] = "picked"
        SelectOptionHandler(model, handle, 0).invoke(SelectOptionData("Line A", "A"))
        // The station list follows the route just picked, so entry 0 is A's first station, s1.
        SelectOptionHandler(model, handle, 1).invoke(model.getStationList()[0])
        assertEquals("s1", model.departure.value?.value)
        assertFalse(handle.contains("torvofenSelectedOptionRoute"))

        // the same route again keeps the departure; another route drops it, since s1 is not on line B
        SelectOptionHandler(model, handle, 0).invoke(SelectOptionData("Line A", "A"))
        assertEquals("s1", model.departure.value?.value)
        SelectOptionHandler(model, handle, 0).invoke(SelectOptionData("Line B", "B"))
        // The route switches to B before the departure is checked, so the cleared departure comes
        // from the route change.
        assertEquals("B", model.getRouteCode())
        assertNull(model.departure.value)
    }
}

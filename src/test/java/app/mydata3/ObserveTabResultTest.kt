/*
 * Tests the my-data tab's result handling and its place selector without drawing anything. A view
 * model comes from the app's dependency graph, with a place store over the graph's session, and a
 * test nav controller plays the tab's navigation. One test plants a toast message and reloadData
 * on the current entry's saved state and runs the observer coroutine once. The other runs the
 * place selector for a kind with no saved place.
 */
package app.mydata3

import android.content.Context
import app.data.UserSessionStore
import app.home.place.PlaceStore
import app.navigation.testNavController
import app.wiring.DependencyGraph
import com.altezo.android.MyApplication
import com.altezo.android.viewmodel.MyDataViewModel_Factory
import javax.inject.Provider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import androidx.savedstate.getString
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The my-data tab hears the results other screens hand back through its back stack entry, and consumes them. */
@RunWith(RobolectricTestRunner::class)
class ObserveTabResultTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use fetches the component from the application again.
     */
    private val graph get() = (context as MyApplication).generatedComponent() as DependencyGraph

    private fun model() = MyDataViewModel_Factory.create(
        graph.resourceStringsProvider, Provider { PlaceStore(graph.userSessionStoreProvider.get() as UserSessionStore) },
        graph.userSessionStoreProvider, graph.alarmStoreProvider, graph.transitSettingsManagerProvider, graph.apiStoresProvider
    ).get()

    @Test
    fun handedBackToastAndReloadReachTheViewModelOnce() {
        val model = model()
        val nav = testNavController("mydata")
        val handle = nav.currentBackStackEntry!!.savedStateHandle
        // What a screen closing over the tab leaves on the tab's entry before it pops.
        handle["callbackShowToast"] = "saved"
        handle["reloadData"] = true

        // runBlocking waits for the observer to return, so the assertions see its effects; the
        // call only ends once the observer has finished handling the entries.
        runBlocking { ObserveTabResultCoroutine(nav, model).invoke() }

        assertEquals("saved", model.toastMsg.value)
        assertFalse(handle.contains("callbackShowToast"))
        assertFalse(handle.contains("reloadData"))
    }

    @Test
    fun placeRowWithNoSavedPlaceOpensItsRegistration() {
        val nav = testNavController("mydata", "RegisterPlaceRoute?place_type={place_type}&from_transit_screen={from_transit_screen}")
        val selected = androidx.compose.runtime.mutableIntStateOf(0)
        // Kinds past 1 all stand for the last place type (2).
        PlaceTypeSelectorLambda(model(), nav, selected, androidx.compose.runtime.mutableStateOf(false), 5).invoke()
        assertEquals(2, selected.intValue)
        assertEquals("2", nav.currentBackStackEntry!!.arguments?.getString("place_type"))
    }
}

/*
 * Checks station selection in two ways. The first test drives SelectStationCallback and
 * StationSelectAction directly, using a view model and a test nav controller. The pick must close
 * focus and keyboard, pop back and hand the station over. The second test works through the real
 * activity: it picks a station, deletes it from the history in edit mode and confirms with 完了. In
 * both, a freshly created view model reads back the stored history.
 */
package app.selectstation

import androidx.activity.compose.ComposeHost
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModelProvider
import app.navigation.testNavController
import com.altezo.android.EKMainActivity
import com.altezo.android.R
import com.altezo.android.model.StationDTO
import com.altezo.android.viewmodel.SelectStationViewModel
import com.altezo.android.viewmodel.StandInServerTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The station selection: typing searches the stations and stops, a picked row goes back to the asking field and into the history;
 * its 編集 deletes history entries, and 完了 saves that.
 */
@RunWith(RobolectricTestRunner::class)
class StationSelectionTest : StandInServerTest() {
    /**
     * The route pattern of the selection screen, whose fromField argument names the field that
     * asked.
     */
    private val selectRoute = "SelectStationScreen?fromField={fromField}"

    /**
     * Each call launches a new activity and takes its view model, so the history seen afterwards
     * comes from storage, not memory.
     */
    private fun model() = ViewModelProvider.create(Robolectric.buildActivity(EKMainActivity::class.java).setup().get())[SelectStationViewModel::class]

    @Test
    fun typedTextFindsStationsAndThePickedOneGoesBackToTheDepartureField() {
        val model = model()
        // The search result arrives asynchronously, so the lists are polled until they fill.
        SelectStationCallback(null, model, 0).invoke(TextFieldValue("し"))
        waitFor { model.onSearchTrainStationSuccess.value.isNotEmpty() }
        val found = model.onSearchTrainStationSuccess.value
        assertTrue(found.isNotEmpty() && found.all { it.ruby!!.startsWith("し") })
        // and the bus stops likewise, each by its stop code
        assertTrue(model.onSearchBusStationSuccess.value.let { stops -> stops.isNotEmpty() && stops.all { it.isBus() && it.ruby!!.startsWith("し") } })

        // Navigating to the selection screen puts TabTransitRoute below it, where the pick is
        // handed back.
        val nav = testNavController("TabTransitRoute", selectRoute)
        nav.navigate(selectRoute)
        val closed = mutableListOf<String>()
        // The fake focus manager and keyboard record their calls, so the assertion can check that
        // focus is cleared before the keyboard hides.
        val focus = object : FocusManager {
            override fun clearFocus(force: Boolean) { closed += "focus" }
            override fun moveFocus(focusDirection: FocusDirection) = false
        }
        val keyboard = object : SoftwareKeyboardController {
            override fun show() {}
            override fun hide() { closed += "keyboard" }
        }
        // a station-history row (action 3) picked for field 1 (departure)
        StationSelectAction(mutableStateOf(found), 0, 1, model, nav, focus, keyboard, 3).invoke()
        assertEquals("TabTransitRoute", nav.currentDestination?.route)
        assertEquals(listOf("focus", "keyboard"), closed)
        // The station handed back carries the asking field in its payload, here 1 for departure.
        val handed = nav.currentBackStackEntry!!.savedStateHandle.get<StationDTO>("stationSelect")!!
        assertEquals(listOf(found[0].code, 1), listOf(handed.code, handed.payload))
        // The first history entry of a fresh model is the picked station, so the pick was stored
        // at the front of the history.
        assertEquals(found[0].code, model().dataHisStationAndBus.value.first().code)
    }

    @Test
    fun editModeDeletesAHistoryEntry() {
        // Both session calls come before launch, so their state holds when the form starts.
        session.setShowWelcome()
        session.stopShowcaseTransitSearch()
        val activity = Robolectric.buildActivity(EKMainActivity::class.java).setup().get()
        val host = { ComposeHost.of(activity)!! }
        waitFor { host().texts().contains("経由") }
        assertTrue(host().click("出発"))
        // Typing is retried until the selection's text field is ready to take input.
        waitFor { host().type("しな") }
        waitFor { host().texts().contains("品川") }
        assertTrue(host().click("品川"))
        waitFor { host().texts().let { "品川" in it && "しな" !in it } }
        assertTrue(host().click("到着"))
        waitFor { host().texts().contains(activity.getString(R.string.edit)) } // the history holds 品川
        host().savePng(java.io.File("target/station-choice-edit.png"))
        assertTrue(host().click(activity.getString(R.string.edit)))
        // The delete control appears only after edit mode is on, so the click is retried.
        waitFor { host().click(activity.getString(R.string.delete)) }
        host().savePng(java.io.File("target/station-choice-complete.png"))
        assertTrue(host().click(activity.getString(R.string.complete)))
        waitFor { host().texts().contains(activity.getString(R.string.msg_empty_history_search_hint)) }
        assertTrue(host().texts().toString(), model().dataHisStationAndBus.value.isEmpty()) // saved: a new choice finds none
    }
}

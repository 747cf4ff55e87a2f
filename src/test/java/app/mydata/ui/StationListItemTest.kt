/*
 * Drives the saved-station list rows through a dynamic proxy of the list callback interface. The
 * proxy records each call as the method name plus the first argument's station name. Rows are
 * drawn in a LazyColumn by the list lambda, or singly through the row content function. They are
 * tapped by text or, for icons without text, by invoking click actions found in the semantics
 * tree, and each test compares the recorded calls in order.
 */
package app.mydata.ui

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.ComposeHost
import androidx.activity.compose.setContent
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import actions.AdResult
import com.altezo.android.model.StationDTO
import java.lang.reflect.Proxy
import kotlin.jvm.internal.Ref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** My data's saved stations: a tapped row hands its station to the list's callback. */
@RunWith(RobolectricTestRunner::class)
class StationListItemTest {
    private val calls = mutableListOf<String>()
    /**
     * Every interface method lands here and returns null, which suits Unit or object results; a
     * call whose first argument is not a StationDTO is recorded with the name null.
     */
    private val callback = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AdResult::class.java)) { _, method, args ->
        calls += method.name + " " + (args?.firstOrNull() as? StationDTO)?.name
        null
    } as AdResult

    @Test
    fun tappedStationIsSelected() {
        val stations = listOf(StationDTO(code = "S1", name = "Shibuya"), StationDTO(code = "S2", name = "Ebisu"))
        // The IntRef carries the station count into the lambda. This test passes the flags false
        // then true, while the edit-mode test passes true then false.
        val rows = StationListItemLambda(stations, Ref.IntRef().apply { element = stations.size }, false, true, callback)

        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { LazyColumn { items(stations.size) { rows(this, it) } } }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ComposeHost.of(activity)!!.click("Ebisu"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("onSelect Ebisu"), calls)
    }

    /** In edit mode a row's close icon removes its station and its check box edits it (the row itself does nothing). */
    @Test
    fun inEditModeTheCloseIconRemovesAndTheCheckBoxEdits() {
        val stations = listOf(StationDTO(code = "S1", name = "Shibuya"))
        val rows = StationListItemLambda(stations, Ref.IntRef().apply { element = stations.size }, true, false, callback)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { LazyColumn { items(stations.size) { rows(this, it) } } }
        shadowOf(Looper.getMainLooper()).idle()
        // the icons show no text to click by: their click actions, in the row's order (row, close icon, check box)
        val scene = ComposeHost::class.java.getDeclaredField("scene").apply { isAccessible = true }.get(ComposeHost.of(activity)) as ImageComposeScene
        // Collects clickable nodes depth first, each parent before its children, which is what
        // places the icons at positions 1 and 2 for the destructuring below.
        fun clickable(node: SemanticsNode): List<SemanticsNode> =
            listOfNotNull(node.takeIf { SemanticsActions.OnClick in it.config }) + node.children.flatMap { clickable(it) }
        // Destructuring needs at least three clickable nodes; with fewer it throws before any
        // click.
        val (_, close, checkBox) = clickable(scene.semanticsOwners.first().unmergedRootSemanticsNode)
        close.config[SemanticsActions.OnClick].action!!.invoke()
        checkBox.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("onRemove Shibuya", "onEdit Shibuya"), calls)
    }

    @Test
    fun loweredRowContentSelectsItsStationToo() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        @Suppress("UNCHECKED_CAST")
        val row = StationItemContent(StationDTO(code = "S3", name = "Meguro"), false, false, callback, 0) as (androidx.compose.runtime.Composer, Int) -> Unit
        activity.setContent { row(currentComposer, 0) }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ComposeHost.of(activity)!!.click("Meguro"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("onSelect Meguro"), calls)
    }
}

package app.mydata.ui

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.ComposeHost
import androidx.activity.compose.setContent
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.currentComposer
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
    private val callback = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AdResult::class.java)) { _, method, args ->
        calls += method.name + " " + (args?.firstOrNull() as? StationDTO)?.name
        null
    } as AdResult

    @Test
    fun tappedStationIsSelected() {
        val stations = listOf(StationDTO(code = "S1", name = "Shibuya"), StationDTO(code = "S2", name = "Ebisu"))
        val rows = StationListItemLambda(stations, Ref.IntRef().apply { element = stations.size }, false, true, callback)

        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { LazyColumn { items(stations.size) { rows(this, it) } } }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ComposeHost.of(activity)!!.click("Ebisu"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("onSelect Ebisu"), calls)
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

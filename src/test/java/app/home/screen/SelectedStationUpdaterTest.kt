package app.home.screen

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModelProvider
import com.altezo.android.EKMainActivity
import com.altezo.android.model.StationDTO
import com.altezo.android.viewmodel.SharedViewModel
import com.altezo.android.viewmodel.TransitViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The home form takes a station picked on another screen: it becomes the departure, and arrival, via and date type reset. */
@RunWith(RobolectricTestRunner::class)
class SelectedStationUpdaterTest {

    @Test
    fun aPickedStationStartsAFreshSearchFromIt() = runBlocking {
        val activity = Robolectric.buildActivity(EKMainActivity::class.java).setup().get()
        val transit = ViewModelProvider.create(activity)[TransitViewModel::class]
        val shared = ViewModelProvider.create(activity)[SharedViewModel::class]
        transit.setSTValue(StationDTO.createWithBaseInfo("2", "品川"))
        transit.addSV(StationDTO.createWithBaseInfo("3", "新橋"))
        transit.setDateSelectType(3)

        updateSelectedStation(mutableStateOf(StationDTO.createWithBaseInfo("1", "東京") to 1_700_000_000_000L), transit, shared)

        assertEquals("東京", transit.sfStation.value?.name)
        assertNull(transit.stStation.value)
        assertEquals(emptyList<StationDTO>(), transit.svStationList.value)
        assertEquals(0, transit.getDateSelectType())
        assertEquals(1_700_000_000_000L, transit.currentTime.value)
    }
}

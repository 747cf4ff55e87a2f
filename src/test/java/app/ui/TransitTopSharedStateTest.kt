package app.ui

import androidx.activity.compose.ComposeHost
import com.altezo.android.EKMainActivity
import com.altezo.android.viewmodel.StandInServerTest
import android.os.Looper
import com.altezo.android.model.StationDTO
import com.altezo.android.model.report.SearchStationData
import java.time.Duration
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The transit top takes what other screens leave in the shared state: the settings-saved mark and a detour line. */
@RunWith(RobolectricTestRunner::class)
class TransitTopSharedStateTest : StandInServerTest() {
    private fun transitTop(): EKMainActivity {
        val activity = Robolectric.buildActivity(EKMainActivity::class.java).setup().get()
        waitFor { ComposeHost.of(activity)!!.texts().contains("経由") }
        return activity
    }

    @Test
    fun savedSearchSettingsResetTheFormOnce() {
        val shared = transitTop().sharedViewModel
        shared.setIsUpdateTransitSettingLocal(true) // as the search settings screen leaves after a saved change
        waitFor { !shared.isUpdateTransitSettingLocal.value }
        assertFalse(shared.isUpdateTransitSettingLocal.value)
    }

    @Test
    fun aDetourLineGoesToTheFormOnce() {
        val shared = transitTop().sharedViewModel
        shared.setDetourLine(hashMapOf("LINE_NAME" to "山手線", "BLOCK_LINE_CODE" to "0002003E001c"))
        waitFor { shared.detourLine.value == null }
        assertNull(shared.detourLine.value)
    }

    @Test
    fun aPlaceHandedOverAsArrivalGoesIntoTheForm() {
        val activity = transitTop()
        // as a saved place's 目的地に設定 hands it over (ComposeScreens.navigateStationSelection, field 2)
        activity.sharedViewModel.setStationTransitSelected(StationDTO.createWithBaseInfo("22828", "東京").copy(payload = 2))
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); activity.sharedViewModel.stationTransitSelected.value == null }
        val texts = ComposeHost.of(activity)!!.texts()
        assertTrue(texts.toString(), texts.indexOf("東京") > texts.indexOf("経由")) // the arrival field, below the vias
    }

    @Test
    fun aSavedSearchFillsTheForm() {
        val activity = transitTop()
        // as my data's transit page hands a saved search over (TransitScreen.applyTransitSearch)
        activity.sharedViewModel.setTransitSearch(SearchStationData().apply {
            sfStation = StationDTO.createWithBaseInfo("22828", "東京"); stStation = StationDTO.createWithBaseInfo("22566", "品川")
        })
        waitFor { activity.sharedViewModel.transitSearchSelected.value == null }
        val texts = ComposeHost.of(activity)!!.texts()
        assertTrue(texts.toString(), texts.indexOf("東京") in 0 until texts.indexOf("経由") && texts.indexOf("品川") > texts.indexOf("経由"))
    }
}

package app.history

import android.content.Context
import com.altezo.android.model.CommuteDTO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// The search settings: commuter passes (three at most, one a key) and the setting DTO a route search sends.
@RunWith(RobolectricTestRunner::class)
class TransitSettingsManagerTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    private fun pass(key: String) = CommuteDTO("東京,p,q,新宿,r", key, true)

    @Test
    fun commutersAreCappedAtThreeRegisteredOnceAndSentByKey() {
        val manager = TransitSettingsManager(context, null)
        assertEquals(0, manager.registerCommuter(pass("K1")))
        assertEquals(2, manager.registerCommuter(pass("K1")))
        assertEquals(0, manager.registerCommuter(pass("K2")))
        assertEquals(0, manager.registerCommuter(pass("K3")))
        assertEquals(1, manager.registerCommuter(pass("K4")))
        assertEquals("K1:K2:K3", manager.buildCommuterSummary())
        // Without a signed-in premium session the commuter fare stays off.
        assertFalse(manager.isCommuterFlagOn())

        val search = TransitSettingsManager.createTransitSettingDto(manager, 0)
        assertEquals("K1:K2:K3", search.CS)
        assertEquals("1", search.CV)
        // Flag 1 (a re-search) leaves the commuter summary out.
        assertNull(TransitSettingsManager.createTransitSettingDto(manager, 1).CS)
    }
}

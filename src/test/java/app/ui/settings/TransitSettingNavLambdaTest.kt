package app.ui.settings

import app.data.PreferenceStore
import app.data.UserSessionStore
import app.history.NtpTimeCache
import app.history.ResourceStrings
import app.history.TransitSettingsManager
import app.navigation.testNavController
import com.altezo.android.model.TransitSettingDTO
import com.altezo.android.model.TransitSettingSearchDTO
import com.altezo.android.viewmodel.SharedViewModel
import com.altezo.android.viewmodel.TransitSettingViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Closing a search-settings detail hands the search's settings back to the screen before, without a new search. */
@RunWith(RobolectricTestRunner::class)
class TransitSettingNavLambdaTest {
    @Test
    fun closeHandsTheSettingsBackAndGoesBack() {
        val context = RuntimeEnvironment.getApplication()
        val session = UserSessionStore(PreferenceStore(context.getSharedPreferences("com.altezo.android.prefs", 0)), NtpTimeCache(context))
        val viewModel = TransitSettingViewModel(ResourceStrings(context), TransitSettingsManager(context, session), session)
        val nav = testNavController("TransitSettingScreen", "TransitSettingDetailScreen")
        nav.navigate("TransitSettingDetailScreen")
        val shared = SharedViewModel()
        val setting = TransitSettingDTO(RP = "2")

        TransitSettingNavLambda(nav, viewModel, 0, shared, setting)()

        assertEquals("TransitSettingScreen", nav.currentDestination?.route)
        assertEquals(TransitSettingSearchDTO(false, setting), nav.currentBackStackEntry!!.savedStateHandle.get<TransitSettingSearchDTO>("callbackDataTransitSetting"))
        assertTrue(shared.isUpdateTransitSettingLocal.value)
    }
}

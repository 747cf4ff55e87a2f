package app.ui.settings

import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavController
import app.data.PreferenceStore
import app.data.UserSessionStore
import app.history.NtpTimeCache
import app.history.ResourceStrings
import app.history.TransitSettingsManager
import callback.FareCallback
import com.altezo.android.model.TransitSettingDTO
import com.altezo.android.viewmodel.TransitSettingViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A choice on the search-settings screen: with no search's own settings it is saved (sort order, group 0). */
@RunWith(RobolectricTestRunner::class)
class GroupSettingCallbackLambdaTest {
    @Test
    fun sortChoiceIsSavedWhenTheScreenEditsTheSavedSettings() {
        val context = RuntimeEnvironment.getApplication()
        val session = UserSessionStore(PreferenceStore(context.getSharedPreferences("com.altezo.android.prefs", 0)), NtpTimeCache(context))
        val manager = TransitSettingsManager(context, session)
        val viewModel = TransitSettingViewModel(ResourceStrings(context), manager, session)
        viewModel.reloadTransitSettingData(0, null)
        val callback = FareCallback(viewModel, true, mutableStateOf<TransitSettingDTO?>(null), NavController())

        GroupSettingCallbackLambda(callback)(1, viewModel.settingDetail.value!!)
        assertEquals(1, manager.getDisplayPriority())
    }
}

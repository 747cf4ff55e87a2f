/*
 * Checks the "my data" section end to end. A home station is saved to the app's preferences before
 * the form is shown. The test opens the arrival field's station choice and taps 自宅. It then checks
 * that 東京 fills the arrival field.
 */
package app.selectstation

import androidx.activity.compose.ComposeHost
import app.history.NtpTimeCache
import app.data.PreferenceStore
import app.data.UserSessionStore
import com.altezo.android.EKMainActivity
import com.altezo.android.model.MyPlaceDTO
import com.altezo.android.model.StationDTO
import com.altezo.android.viewmodel.StandInServerTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The "my data" section of the form's station choice: its home button (自宅) hands the saved home back to the asking field. */
@RunWith(RobolectricTestRunner::class)
class MyDataSectionContentTest : StandInServerTest() {
    @Test
    fun homeButtonHandsTheSavedHomeBack() {
        val activity = Robolectric.buildActivity(EKMainActivity::class.java).setup().get()
        // The store writes to the same preferences file the app reads, so the 自宅 button finds this
        // home when the choice opens.
        UserSessionStore(PreferenceStore(activity.getSharedPreferences("com.altezo.android.prefs", 0)), NtpTimeCache(activity))
            .setMyPlace(MyPlaceDTO().apply { home = StationDTO(code = "22828", name = "東京") })
        val host = { ComposeHost.of(activity)!! }
        waitFor { host().texts().contains("経由") }
        assertTrue(host().click("到着"))
        waitFor { host().texts().contains("自宅") }
        assertTrue(host().texts().toString(), host().click("自宅"))
        // 自宅 going away shows the choice has closed and the form is back.
        waitFor { host().texts().let { "東京" in it && "自宅" !in it } }
        val texts = host().texts()
        // On the form, the text right after the "到着" label is the arrival field's value.
        assertTrue(texts.toString(), texts[texts.indexOf("到着") + 1] == "東京")
    }
}

package com.altezo.android

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.ComposeHost
import app.compose.theme.TransitResultUtils
import com.altezo.android.viewmodel.StandInServerTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The ways into the main screen besides the launcher: the home-screen shortcuts, a link, a push notification; and its back key. */
@RunWith(RobolectricTestRunner::class)
class EntryPointsTest : StandInServerTest() {

    /** The main screen the intent opens, once its bottom bar shows. */
    private fun open(intent: Intent): Pair<EKMainActivity, ComposeHost> {
        val activity = Robolectric.buildActivity(EKMainActivity::class.java, intent).setup().get()
        waitFor { ComposeHost.of(activity)!!.texts().contains("時刻表") }
        return activity to ComposeHost.of(activity)!!
    }

    /** Each shortcut hands its transition to the main screen and closes; the main screen drops the saved route results and opens the transit form. */
    @Test
    fun theShortcutsOpenTheMainScreenOnAFreshTransitForm() {
        val forwarded = listOf(EKTransitShortCut::class.java to 4, EkLastTrainShortCut::class.java to 12).map { (shortcut, transition) ->
            val activity = Robolectric.buildActivity(shortcut).setup().get()
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(EKMainActivity::class.java.name, intent.component!!.className)
            assertEquals(transition, intent.getIntExtra("TRANSITION", -1))
            assertTrue(activity.isFinishing)
            intent
        }
        context.openFileOutput(TransitResultUtils.resumeFileName(0), Context.MODE_PRIVATE).use { it.write("route".toByteArray()) }
        val (_, host) = open(forwarded[0])
        waitFor { host.texts().contains("経由") }
        assertTrue(host.texts().toString(), host.texts().contains("経由"))
        assertFalse(TransitResultUtils.hasSavedResult(0, context))
    }

    /** A link of the app's scheme reaches EKWeb2AppActivity, which opens the main screen and closes. */
    @Test
    fun anAppLinkOpensTheMainScreen() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("altezo-transit://com.altezo.android/main")).addCategory(Intent.CATEGORY_BROWSABLE)
        assertEquals(EKWeb2AppActivity::class.java.name, context.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        val web = Robolectric.buildActivity(EKWeb2AppActivity::class.java, link).setup().get()
        val opened = shadowOf(web).nextStartedActivity
        assertTrue(web.isFinishing)
        assertEquals("transit", opened.getStringExtra("page"))
        val (_, host) = open(opened)
        waitFor { host.texts().contains("経由") }
        assertTrue(host.texts().toString(), host.texts().contains("経由"))
    }

    /** A tapped push notification opens the tab its page names (here the traffic tab). */
    @Test
    fun aPushNotificationOpensTheTabItsPageNames() {
        val push = Intent(context, EKMainActivity::class.java)
            .putExtra("NOTIFICATION", true).putExtra("page", "traffic").putExtra("push_id", "7")
        val (activity, host) = open(push)
        waitFor { host.texts().contains("エリア選択") }
        assertTrue(host.texts().toString(), host.texts().contains("エリア選択") && !host.texts().contains("経由"))
        assertFalse(activity.intent.hasExtra("NOTIFICATION"))
    }

    /** Back on another tab returns to the transit tab; back there closes the app. */
    @Test
    fun backReturnsToTheTransitTabThenCloses() {
        val (activity, host) = open(Intent(context, EKMainActivity::class.java))
        assertTrue(host.click("運行情報"))
        waitFor { host.texts().contains("エリア選択") }
        activity.onBackPressed()
        waitFor { host.texts().contains("経由") && !host.texts().contains("エリア選択") }
        assertTrue(host.texts().toString(), host.texts().contains("経由") && !host.texts().contains("エリア選択"))
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}

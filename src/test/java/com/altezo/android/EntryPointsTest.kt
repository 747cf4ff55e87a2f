package com.altezo.android

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.activity.compose.ComposeHost
import app.compose.theme.TransitResultUtils
import app.history.CommonUtils
import com.altezo.android.model.ArrivalTime
import com.altezo.android.model.DepartureTime
import com.altezo.android.model.route.EKNorikaeModel
import com.altezo.android.model.route.EKNorikaeRouteCellHeader
import com.altezo.android.model.route.EKNorikaeRouteModel
import com.altezo.android.viewmodel.StandInServerTest
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StandInServer

/** The ways into the main screen besides the launcher (the home-screen shortcuts, a link, a tapped push or last-train alarm), its campaign and end-of-premium popups and its back key. */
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

    /** The campaign link opens the support tab's campaign list. */
    @Test
    fun aCampaignLinkOpensTheCampaignList() {
        server.campaigns += StandInServer.Campaign("c9", "春の乗換キャンペーン", "2026-01-01 00:00:00", "2099-01-01 00:00:00")
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("altezo-transit://com.altezo.android/campaign"))
        val (_, host) = open(shadowOf(Robolectric.buildActivity(EKWeb2AppActivity::class.java, link).setup().get()).nextStartedActivity)
        // the support tab waits 300 ms before it opens the list: the looper's clock moves on
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); host.texts().contains("春の乗換キャンペーン") }
        assertTrue(host.texts().toString(), host.texts().contains("春の乗換キャンペーン") && "経由" !in host.texts())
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
        // the push's opening goes to the server's push history (PushHistorySender), with this device's token
        waitFor { server.pushHistory.isNotEmpty() }
        assertEquals(listOf("7"), server.pushHistory.map { it.getString("push_id") })
        assertTrue(server.pushHistory.single().getString("device_id").isNotEmpty())
    }

    /** A tapped push about a campaign opens the support tab, whose campaign list request finds the campaign and opens the campaign list. */
    @Test
    fun aPushedCampaignOpensTheCampaignList() {
        session.setShowWelcome()
        session.stopShowcaseTransitSearch()
        server.campaigns += StandInServer.Campaign("c9", "春の乗換キャンペーン", "2026-01-01 00:00:00", "2099-01-01 00:00:00")
        val (_, host) = open(Intent(context, EKMainActivity::class.java).putExtra("NOTIFICATION", true).putExtra("page", "campaign").putExtra("id", "c9"))
        // the support tab waits 300 ms before it asks for the campaign: the looper's clock moves on
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); host.texts().contains("春の乗換キャンペーン") }
        assertTrue(host.texts().toString(), host.texts().contains("春の乗換キャンペーン"))
    }

    /** A tapped push about a notice opens the support tab's notice list with that notice marked as read. */
    @Test
    fun aPushedNoticeOpensTheNoticeListMarkedRead() {
        session.setShowWelcome()
        session.stopShowcaseTransitSearch()
        val at = { days: Int -> SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.JAPAN).format(Date(System.currentTimeMillis() + days * 86_400_000L)) }
        server.notices += listOf(StandInServer.Notice(1, "時刻改正", "月曜から", at(-1), at(1)), StandInServer.Notice(2, "臨時列車", "週末に", at(-1), at(1)))
        val (_, host) = open(Intent(context, EKMainActivity::class.java).putExtra("NOTIFICATION", true).putExtra("page", "information").putExtra("id", "2"))
        // the support tab waits 300 ms before it asks for the notice: the looper's clock moves on
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); host.texts().contains("臨時列車") && session.getViewedNoticeIds().isNotEmpty() }
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("時刻改正", "臨時列車")) && session.getViewedNoticeIds() == listOf(2))
    }

    /** A tapped last-train alarm (left on the timetable tab) opens the transit tab on the summary of the alarm's saved routes. */
    @Test
    fun aTappedLastTrainAlarmOpensTheSummaryOfItsRoutes() {
        session.putResumeKey("EKTabTimeTable")
        // each saved route starts with its header cell (times, fares), as a search's routes do
        val day = com.altezo.android.model.Date("2026", "12", "15")
        val at = { hour: String -> com.altezo.android.model.Time(null, hour, "0") }
        val route = { hour: String -> EKNorikaeRouteModel(arrayListOf(EKNorikaeRouteCellHeader(0, DepartureTime(day, at(hour)), ArrivalTime(day, at(hour)), at("0"), 0, 0, 0, 0, 0, 0, false, 0, false, 0f)), null) }
        val routes = EKNorikaeModel(arrayListOf(route("22"), route("23")))
        context.openFileOutput("BriraRel_A1.dat", Context.MODE_PRIVATE).use { it.write(CommonUtils.createGson().toJson(routes).toByteArray()) }
        val (_, host) = open(Intent(context, EKMainActivity::class.java).putExtra("id", "A1").putExtra("indexRoute", 1))
        val second = context.getString(R.string.route_tab, "2")
        waitFor { host.texts().contains(second) }
        assertTrue(host.texts().toString(), host.texts().contains(second) && !host.texts().contains("駅名・バス停名を入力"))
    }

    /**
     * On a later start a campaign running this month pops up over the main screen and marks the support tab as new; the
     * popup's button opens the support tab's campaign list, and the campaign, now opened, no longer marks the tab.
     */
    @Test
    fun aRunningCampaignPopsUpAndOpensTheCampaignList() {
        session.setShowWelcome()
        session.stopShowcaseTransitSearch()
        session.setIsFirstUse(false)
        val at = { minutes: Int -> SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.JAPAN).format(Date(System.currentTimeMillis() + minutes * 60_000L)) }
        server.campaigns += StandInServer.Campaign("c9", "春の乗換キャンペーン", at(-60), at(10))
        val (_, host) = open(Intent(context, EKMainActivity::class.java))
        waitFor { host.texts().contains("キャンペーンを実施中です。") }
        assertTrue(host.texts().toString(), host.texts().contains("サポート •") && host.click("詳しく見る"))
        waitFor { host.texts().contains("春の乗換キャンペーン") && host.texts().contains("サポート") }
        val texts = host.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("春の乗換キャンペーン", "サポート")) && "キャンペーンを実施中です。" !in texts && "サポート •" !in texts)
    }

    /** A signed-in member whose paid membership the server ended after the last start is told so on the next start; the popup's button opens the membership page, which gets its purchase information. */
    @Test
    fun aPremiumEndedOnTheServerPopsUpOnTheNextStart() {
        session.setShowWelcome()
        session.stopShowcaseTransitSearch()
        session.setIsFirstUse(false)
        session.setLoggedIn(true)
        session.setAltezoId("E00000009", 1)
        server.accounts += StandInServer.Account("E00000009", "rider@example.com", "Passw0rd!", "01")
        open(Intent(context, EKMainActivity::class.java))
        waitFor { session.getAuthType() == 2 }
        server.accounts[0] = StandInServer.Account("E00000009", "rider@example.com", "Passw0rd!")
        val (_, host) = open(Intent(context, EKMainActivity::class.java))
        val ended = context.getString(R.string.end_premium_title)
        waitFor { host.texts().contains(ended) }
        assertTrue(host.texts().toString(), host.texts().contains(ended) && session.getAuthType() == 1)
        // its button opens the membership page (billing answers unpaid, so nothing is bought)
        val membership = context.getString(R.string.label_register_now)
        val error = context.getString(R.string.error_common)
        assertTrue(host.click(context.getString(R.string.end_premium_join)))
        waitFor { host.texts().contains(membership) && ended !in host.texts() }
        waitFor { error in host.texts() } // the page's purchase information (fc=11) answered, no error shows
        assertTrue(host.texts().toString(), host.texts().contains(membership) && ended !in host.texts() && error !in host.texts() && session.getAuthType() == 1)
    }

    /** Back on a screen inside a tab returns to the tab's previous screen; back at another tab's root returns to the transit tab; back there closes the app. */
    @Test
    fun backReturnsToTheTransitTabThenCloses() {
        session.setShowWelcome()
        session.stopShowcaseTransitSearch()
        val (activity, host) = open(Intent(context, EKMainActivity::class.java))
        assertTrue(host.click("運行情報"))
        waitFor { host.texts().contains("エリア選択") }
        assertTrue(host.click("エリア選択"))
        waitFor { host.texts().contains("近畿") }
        assertTrue(host.click("近畿"))
        waitFor { host.texts().contains("会社選択") && "近畿" !in host.texts() }
        activity.onBackPressed()
        waitFor { host.texts().contains("近畿") && "会社選択" !in host.texts() }
        host.savePng(java.io.File("target/back-in-tab.png"))
        assertTrue(host.texts().toString(), host.texts().contains("近畿") && "会社選択" !in host.texts())
        activity.onBackPressed()
        waitFor { "近畿" !in host.texts() && "エリア選択" in host.texts() }
        assertTrue(host.texts().toString(), "近畿" !in host.texts() && "エリア選択" in host.texts())
        activity.onBackPressed()
        waitFor { host.texts().contains("経由") && !host.texts().contains("エリア選択") }
        assertTrue(host.texts().toString(), host.texts().contains("経由") && !host.texts().contains("エリア選択"))
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        waitFor { activity.isFinishing }
        assertTrue(activity.isFinishing)
    }
}

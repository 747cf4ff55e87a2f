package com.altezo.android

import android.content.Intent
import android.os.Looper
import androidx.activity.compose.ComposeHost
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import com.altezo.android.viewmodel.StandInServerTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.StandInServer

/** The launcher activity from the start: the splash, the tabs, the welcome guide, a shortcut's stations, the route search. */
@RunWith(RobolectricTestRunner::class)
class EKMainActivityTest : StandInServerTest() {

    /** The main screen once the splash is done: its bottom bar shows. */
    private fun mainScreen(): ComposeHost {
        val activity = Robolectric.buildActivity(EKMainActivity::class.java).setup().get()
        waitFor { ComposeHost.of(activity)!!.texts().contains("時刻表") }
        return ComposeHost.of(activity)!!
    }

    /** Taps the bottom tab [label] and waits for [shown]; the texts then on the screen. */
    private fun ComposeHost.tab(label: String, shown: String): List<String> {
        assertTrue(label, click(label))
        waitFor { texts().contains(shown) }
        return texts().also { assertTrue(it.toString(), it.contains(shown)) }
    }

    /** Once the welcome guide was closed, a later start shows no guide; the transit top offers its showcase again. */
    @Test
    fun aStartAfterTheGuideShowsNoGuideButTheShowcase() {
        session.setShowWelcome()
        val host = mainScreen()
        waitFor { host.texts().contains("終電アラームを設定できます") }
        val texts = host.texts()
        assertTrue(texts.toString(), texts.contains("終電アラームを設定できます") && !texts.contains("ようこそ"))
    }

    /** A shortcut's stations open the transit tab (the app was left on the timetable tab), whose form shows and searches them. */
    @Test
    fun aShortcutsStationsOpenTheTransitTabWithThem() {
        session.putResumeKey("EKTabTimeTable")
        val intent = Intent(RuntimeEnvironment.getApplication(), EKMainActivity::class.java)
            .putExtra("STATIONS_STRING", "id=1&stationName=東京&stationCode=22828;id=2&stationName=品川&stationCode=22769")
        val activity = Robolectric.buildActivity(EKMainActivity::class.java, intent).setup().get()
        waitFor { ComposeHost.of(activity)!!.texts().contains("時刻表") }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) // the switch waits 100 ms
        waitFor { ComposeHost.of(activity)!!.texts().containsAll(listOf("東京", "品川")) }
        val texts = ComposeHost.of(activity)!!.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("東京", "経由", "品川")))
        // 1.5 s later the form searches them by itself (ClearShortcutFlagAction, ResultRunnable kind 22)
        val firstRoute = activity.getString(R.string.route_tab, "1")
        assertTrue(texts.toString(), firstRoute !in texts)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        waitFor { ComposeHost.of(activity)!!.texts().contains(firstRoute) }
        assertTrue(ComposeHost.of(activity)!!.texts().toString(), ComposeHost.of(activity)!!.texts().contains(firstRoute))
    }

    /** Left on the timetable tab, the app reopens on it (the bar marks it, so the transit tab is a switch away). */
    @Test
    fun theAppReopensOnTheTimetableTabItWasLeftOn() {
        session.putResumeKey("EKTabTimeTable")
        val host = mainScreen()
        waitFor { host.texts().contains("駅名・バス停名を入力") }
        assertTrue(host.texts().toString(), host.texts().contains("駅名・バス停名を入力"))
        host.tab("乗換", "経由")
    }

    /** The support menu's report row opens the report screen (ReportScreen route), with its view model from the graph. */
    @Test
    fun theSupportTabsReportRowOpensTheReportScreen() {
        val host = mainScreen()
        val report = RuntimeEnvironment.getApplication().getString(R.string.support_main_user_report)
        host.tab("サポート", report)
        assertTrue(host.click(report))
        waitFor { host.texts().contains("状況を入力してください") }
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("状況を入力してください", "送信")))
    }

    /** The support menu's notices row lists the server's notices (NoticeListScreen, FC=3000); a notice opens its detail. */
    @Test
    fun theSupportTabsNoticesOpenANoticesDetail() {
        val day = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.JAPAN)
        val now = System.currentTimeMillis()
        server.notices += StandInServer.Notice(1, "ダイヤ改正", "月曜から新しい時刻表です", day.format(now - 86_400_000L), day.format(now + 86_400_000L))
        val host = mainScreen()
        host.tab("サポート", "お知らせ")
        assertTrue(host.click("お知らせ"))
        waitFor { host.texts().contains("ダイヤ改正") }
        assertTrue(host.click("ダイヤ改正"))
        waitFor { host.texts().contains("月曜から新しい時刻表です") }
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("ダイヤ改正", "月曜から新しい時刻表です")))
    }

    /**
     * The first start's welcome guide on its pages, both permissions granted: welcome, location and
     * notification (each 次へ asks the system and goes on; the notification step's check sends the device's push token
     * to the server), then the various-functions page, whose 今すぐ試す starts the transit top's showcase (on the
     * transit tab); the showcase taps through, and the bar still switches tabs.
     */
    @Test
    fun theWelcomeGuideAsksItsPermissionsAndEndsOnTheShowcase() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.POST_NOTIFICATIONS
        )
        val host = mainScreen()
        val pages = listOf("ようこそ", "位置情報の利用を許可してください", "通知を許可してください", "いろいろな機能が使えます")
        for ((page, next) in pages.zip(listOf("次へ", "次へ", "次へ", "今すぐ試す"))) {
            waitFor { host.texts().contains(page) }
            repeat(20) { Thread.sleep(30); host.texts() } // the dialogs' fades drawn to their end, for the screenshot
            host.savePng(java.io.File("target/guide-${pages.indexOf(page)}.png"))
            assertTrue(page, host.click(next))
        }
        waitFor { server.pushUsers.isNotEmpty() }
        assertEquals("1", server.pushUsers.values.single().getString("push_info_permit"))
        waitFor { host.texts().contains("終電アラームを設定できます") }
        repeat(20) { Thread.sleep(30); host.texts() } // the guide's fade drawn to its end, for the screenshot
        host.savePng(java.io.File("target/showcase-1.png"))
        assertTrue(host.click("終電アラームを設定できます"))
        waitFor { host.texts().contains("特急と飛行機の時刻表も調べられます") }
        host.savePng(java.io.File("target/showcase-2.png"))
        // the bottom bar's message (no alignment given) stands above the bar, within the screen
        val barMessage = host.bounds("特急と飛行機の時刻表も調べられます")!!
        assertTrue(barMessage.toString(), barMessage.top >= 0 && barMessage.bottom <= RuntimeEnvironment.getApplication().resources.displayMetrics.heightPixels)
        assertTrue(host.click("特急と飛行機の時刻表も調べられます"))
        waitFor { !host.texts().contains("特急と飛行機の時刻表も調べられます") }
        host.tab("時刻表", "駅名・バス停名を入力")
    }

    /**
     * A refused permission: the guide shows its open-the-settings page, whose 設定画面へ opens the app's
     * settings; back from there the guide goes on to its next page.
     */
    @Test
    fun aRefusedPermissionLeadsToTheSettingsAndBack() {
        val controller = Robolectric.buildActivity(EKMainActivity::class.java).setup()
        val host = { ComposeHost.of(controller.get())!! }
        waitFor { host().texts().contains("ようこそ") }
        assertTrue(host().click("次へ"))
        waitFor { host().texts().contains("位置情報の利用を許可してください") }
        assertTrue(host().click("次へ"))
        waitFor { host().texts().contains("設定画面で位置情報を許可してください") }
        repeat(20) { Thread.sleep(30); host().texts() }
        host().savePng(java.io.File("target/guide-location-settings.png"))
        assertTrue(host().click("設定画面へ"))
        val opened = shadowOf(controller.get()).nextStartedActivity
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, opened.action)
        controller.pause().resume()
        waitFor { host().texts().contains("通知を許可してください") }
        assertTrue(host().texts().toString(), "設定画面で位置情報を許可してください" !in host().texts())
    }

    /**
     * The transit tab's route search: departure and arrival picked by typing in the station choice, the search's
     * routes from the server in the summary, and the first route's stations and line on the result screen (a screen
     * tall enough for the route's header and its stops).
     */
    @Test
    @Config(qualifiers = "w320dp-h800dp")
    fun twoTypedStationsGiveTheServersRoutesAndTheFirstRoutesResult() {
        val activity = Robolectric.buildActivity(EKMainActivity::class.java).setup().get()
        val host = openFirstRoute(activity)
        // the result: its departure, the line, then (below) its arrival
        waitFor { host().texts().contains(activity.getString(R.string.share_2)) }
        val texts = host().texts()
        assertTrue(texts.toString(), texts.indexOf("品川") in 0 until texts.indexOf("スタンドイン線"))
        waitFor { host().texts().contains("渋谷").also { if (!it) host().scroll("スタンドイン線", 300f) } }
        assertTrue(host().texts().toString(), host().texts().contains("渋谷"))
    }
}

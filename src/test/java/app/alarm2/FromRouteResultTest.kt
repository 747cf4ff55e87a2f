package app.alarm2

import android.app.AlarmManager
import android.os.Looper
import androidx.activity.compose.ComposeHost
import app.history.AlarmStore
import app.history.TransitSettingsManager
import app.history.TrainAlarmStore
import com.altezo.android.model.AlarmDTO
import com.altezo.android.EKMainActivity
import com.altezo.android.R
import com.altezo.android.viewmodel.StandInServerTest
import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowToast

/** The jobs of a searched route's result (its alarms, its line's board), reached as the program routes to them. */
@RunWith(RobolectricTestRunner::class)
class FromRouteResultTest : StandInServerTest() {

    /** [from] to [to] (typed, then picked; 品川 to 渋谷 unless given) searched from the start, the result's route [tab] shown. */
    private fun result(
        tab: String, from: Pair<String, String> = "しな" to "品川", to: Pair<String, String> = "しぶ" to "渋谷",
    ): Pair<EKMainActivity, () -> ComposeHost> {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val activity = Robolectric.buildActivity(EKMainActivity::class.java).setup().get()
        val host = { ComposeHost.of(activity)!! }
        waitFor { host().texts().contains("時刻表") }
        pickStations(host, Triple("出発", from.first, from.second), Triple("到着", to.first, to.second))
        assertTrue(host().click(activity.getString(R.string.search)))
        // a later route may lie below the summary's header: scroll the list down to it
        waitFor { host().texts().contains(tab).also { if (!it) host().scroll(activity.getString(R.string.route_tab, "1"), 600f) } }
        assertTrue(host().click(tab))
        return activity to host
    }

    /** The result's route [tab], its alarm menu's [choice] taken. */
    private fun alarmMenuChoice(
        tab: String, choice: Int, stations: Pair<Pair<String, String>, Pair<String, String>> = ("しな" to "品川") to ("しぶ" to "渋谷"),
    ): Pair<EKMainActivity, () -> ComposeHost> {
        val (activity, host) = result(tab, stations.first, stations.second)
        openAlarmMenuChoice(activity, host, choice)
        return activity to host
    }

    private fun openAlarmMenuChoice(activity: EKMainActivity, host: () -> ComposeHost, choice: Int) {
        // the header's alarm button (its short label on a narrow screen)
        val alarmButton = activity.getString(R.string.alarm)
        waitFor { host().texts().contains(alarmButton) }
        assertTrue(host().click(alarmButton))
        val item = activity.getString(choice)
        waitFor { host().texts().contains(item) }
        assertTrue(host().click(item))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the transfer alarm opens 500 ms after the choice
    }

    /**
     * The menu's transfer alarm opens the route's stops with their lead times (a later train, route 5, departs far enough
     * ahead for the departure's longer one); setting stores the route's alarms with the lead times shown and schedules
     * those ahead; back on the result, its footer lists the homes near the departure (品川), not the arrival's.
     */
    @Test
    fun theResultsTransferAlarmStoresAndSchedulesTheRoutesAlarms() {
        session.setShowWelcome()
        session.stopShowcaseTransitSearch()
        val (activity, host) = alarmMenuChoice(context.getString(R.string.route_tab, "5"), R.string.ua4400_screen_title_mypage_alarm_transfer)
        val set = activity.getString(R.string.support_alarm_set)
        waitFor { host().texts().contains(set) }
        repeat(20) { Thread.sleep(30); host().texts() } // the screen's slide-in drawn to its end, for the screenshot
        host().savePng(java.io.File("target/transfer-alarm.png"))
        val shown = host().texts().filter { it.endsWith("分前") }
        assertTrue(host().click(set))
        val store = AlarmStore(context)
        waitFor { store.hasActiveAlarm() }
        assertEquals(listOf("品川", "渋谷"), store.getActiveAlarms()!!.map { it.stationName })
        assertEquals(shown, store.getActiveAlarms()!!.map { activity.getString(R.string.label_number_minutes_ago, it.alarmBeforeTime.toString()) })
        val alarms = shadowOf(context.getSystemService(AlarmManager::class.java)).scheduledAlarms
        assertTrue(alarms.toString(), alarms.isNotEmpty())
        // back on the result, its footer still lists the homes near the departure, not the arrival's
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        waitFor { host().texts().any { it.startsWith("スタンドイン線\n") } }
        waitFor { host().scroll(host().texts().first { it.startsWith("スタンドイン線\n") }, 1e6f) && "品川 中古マンション 1" in host().texts() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        repeat(20) { Thread.sleep(30); host().texts() }
        host().savePng(java.io.File("target/transfer-alarm-result-homes.png"))
        val homes = host().texts().filter { "マンション" in it }
        assertTrue(homes.toString(), "品川 中古マンション 1" in homes && homes.none { it.startsWith("渋谷") })
    }

    /**
     * A row's tap opens its lead-time dialog: 5分前 picked shows on 品川's row, アラームを解除 there switches 渋谷's off;
     * setting stores them so and schedules 品川's alone, 5 minutes before its departure.
     */
    @Test
    fun aRowsDialogChangesItsLeadTimeOrSwitchesItOff() {
        session.setShowWelcome()
        session.stopShowcaseTransitSearch()
        val (activity, host) = alarmMenuChoice(context.getString(R.string.route_tab, "5"), R.string.ua4400_screen_title_mypage_alarm_transfer)
        val five = activity.getString(R.string.label_number_minutes_ago, "5")
        val ten = activity.getString(R.string.label_number_minutes_ago, "10") // in the dialog alone
        val departure = activity.getString(R.string.ua1701_screen_title_transit_alarm_transfer_departure) // 品川's row
        val arrival = activity.getString(R.string.ua1702_screen_title_transit_alarm_transfer_arrival) // 渋谷's row
        waitFor { host().texts().contains(departure) }
        assertTrue(host().click(departure))
        waitFor { ten in host().texts() }
        repeat(20) { Thread.sleep(30); host().texts() }
        host().savePng(java.io.File("target/transfer-alarm-lead-times.png"))
        assertTrue(host().click(five))
        waitFor { ten !in host().texts() }
        assertEquals(listOf("品川", five), host().texts().let { listOf(it[it.indexOf(departure) + 1], it[it.indexOf(departure) + 3]) })
        assertTrue(host().click(arrival))
        waitFor { ten in host().texts() }
        assertTrue(host().click(activity.getString(R.string.support_alarm_cancel)))
        waitFor { ten !in host().texts() }
        assertEquals(listOf("渋谷", activity.getString(R.string.not_set)), host().texts().let { listOf(it[it.indexOf(arrival) + 1], it[it.indexOf(arrival) + 3]) })
        assertTrue(host().click(activity.getString(R.string.support_alarm_set)))
        val store = AlarmStore(context)
        waitFor { store.hasActiveAlarm() }
        val stored = store.getActiveAlarms()!!
        assertEquals(listOf("品川" to 5, "渋谷" to 0), stored.map { it.stationName to it.alarmBeforeTime })
        assertEquals(listOf(true, false), stored.map { it.isEnabled })
        val alarms = shadowOf(context.getSystemService(AlarmManager::class.java)).scheduledAlarms
        assertEquals(listOf(stored[0].departureTime!! - 5 * 60_000), alarms.map { it.triggerAtTime })
    }

    /**
     * Exact alarms refused, アラームを設定 asks for their permission, storing and scheduling nothing: 設定する opens the
     * system's exact-alarm setting for the app, キャンセル closes the prompt.
     */
    @Test
    fun aRefusedExactAlarmPermissionAsksForIt() {
        session.setShowWelcome()
        session.stopShowcaseTransitSearch()
        val (activity, host) = alarmMenuChoice(context.getString(R.string.route_tab, "5"), R.string.ua4400_screen_title_mypage_alarm_transfer)
        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        val set = activity.getString(R.string.support_alarm_set)
        val prompt = activity.getString(R.string.msg_request_alarm_permission)
        waitFor { host().texts().contains(set) }
        assertTrue(host().click(set))
        waitFor { prompt in host().texts() }
        repeat(20) { Thread.sleep(30); host().texts() }
        host().savePng(java.io.File("target/transfer-alarm-permission.png"))
        assertTrue(host().click(activity.getString(R.string.label_set_up)))
        waitFor { prompt !in host().texts() }
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(android.provider.Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, settings.action)
        assertEquals("package:" + activity.packageName, settings.dataString)
        assertTrue(host().click(set))
        waitFor { prompt in host().texts() }
        assertTrue(host().click(activity.getString(R.string.cancel)))
        waitFor { prompt !in host().texts() }
        assertTrue(host().texts().toString(), set in host().texts())
        assertTrue(AlarmStore(context).load().isEmpty())
        assertTrue(shadowOf(context.getSystemService(AlarmManager::class.java)).scheduledAlarms.isEmpty())
    }

    /**
     * The alarms set, the result tells 乗換アラームを設定しました; my data's transfer alarm lists them with アラームを解除,
     * which asks first: いいえ keeps them stored and scheduled, はい removes and unschedules them, the my page tells
     * アラームを削除しました and its row then says none is set; the result and the my page, entered again, tell nothing again.
     */
    @Test
    fun myDatasCancelRemovesTheAlarmsSetOnlyOnYes() {
        session.setShowWelcome()
        session.stopShowcaseTransitSearch()
        val (activity, host) = alarmMenuChoice(context.getString(R.string.route_tab, "5"), R.string.ua4400_screen_title_mypage_alarm_transfer)
        waitFor { host().texts().contains(activity.getString(R.string.support_alarm_set)) }
        assertTrue(host().click(activity.getString(R.string.support_alarm_set)))
        val store = AlarmStore(context)
        val scheduled = { shadowOf(context.getSystemService(AlarmManager::class.java)).scheduledAlarms }
        waitFor { store.hasActiveAlarm() && scheduled().isNotEmpty() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // back on the result
        waitFor { ShadowToast.getTextOfLatestToast()?.startsWith(activity.getString(R.string.msg_I_set_a_transfer_alarm)) == true }
        val row = activity.getString(R.string.label_mypage_option_transfer_alarm)
        val cancel = activity.getString(R.string.support_alarm_cancel)
        val question = activity.getString(R.string.msg_confirm_off_alarm)
        for (label in listOf("マイデータ", row, cancel)) {
            waitFor { host().texts().contains(label) }
            assertTrue(host().click(label))
        }
        waitFor { question in host().texts() }
        repeat(20) { Thread.sleep(30); host().texts() }
        host().savePng(java.io.File("target/transfer-alarm-cancel-question.png"))
        assertTrue(host().click(activity.getString(R.string.no)))
        waitFor { question !in host().texts() }
        assertTrue(store.hasActiveAlarm() && scheduled().isNotEmpty())
        assertTrue(host().click(cancel))
        waitFor { question in host().texts() }
        assertTrue(host().click(activity.getString(R.string.yes)))
        waitFor { row in host().texts() && cancel !in host().texts() }
        assertTrue(store.load().isEmpty() && scheduled().isEmpty())
        val deleted = activity.getString(R.string.msg_the_alarm_was_deleted)
        waitFor { ShadowToast.getTextOfLatestToast() == deleted }
        assertEquals(deleted, ShadowToast.getTextOfLatestToast())
        val toasts = ShadowToast.shownToastCount()
        assertTrue(host().click(row))
        waitFor { host().texts().contains(activity.getString(R.string.support_alarm_no_set_message)) }
        assertTrue(host().texts().toString(), host().texts().contains(activity.getString(R.string.support_alarm_no_set_message)))
        assertTrue(host().click(activity.getString(R.string.nav_tab_transit)))
        waitFor { host().texts().contains(activity.getString(R.string.alarm)) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        repeat(20) { Thread.sleep(30); host().texts() }
        host().savePng(java.io.File("target/transfer-alarm-result-again.png"))
        assertEquals(ShadowToast.getTextOfLatestToast(), toasts, ShadowToast.shownToastCount())
        assertTrue(host().click("マイデータ")) // the my page, entered again, tells nothing again either
        waitFor { row in host().texts() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(ShadowToast.getTextOfLatestToast(), toasts, ShadowToast.shownToastCount())
    }

    /**
     * The menu's save-and-alarm saves the route (slot 4) and opens its departure time alarm (BriraRel); setting it for
     * a later train (route 5, about half an hour on) keeps it among the saved departure alarms.
     */
    @Test
    fun theResultsRouteAlarmSavesTheRouteForItsDepartureAlarm() {
        session.setShowWelcome()
        session.stopShowcaseTransitSearch()
        val (activity, host) = alarmMenuChoice(context.getString(R.string.route_tab, "5"), R.string.bookmark_route_alarm)
        waitFor { host().texts().contains(activity.getString(R.string.ua1515_screen_title_transit_alarm_departuretime)) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        host().savePng(java.io.File("target/route-alarm-page.png"))
        assertTrue(host().click(activity.getString(R.string.support_alarm_set)))
        val store = TrainAlarmStore(context)
        waitFor { store.loadAlarms().isNotEmpty() }
        assertEquals(listOf("品川" to "渋谷"), store.loadAlarms().map { it.departureStationName to it.arrivalStationName })
        // a second on, it goes back to the result, which shows its message (ToastCallbackObserver)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        waitFor { host().texts().isNotEmpty() && ShadowToast.getTextOfLatestToast()?.startsWith(activity.getString(R.string.msg_I_set_a_transfer_alarm)) == true }
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith(activity.getString(R.string.msg_I_set_a_transfer_alarm)))
        // the my page's last-train alarms list it, and it opens its detail (BriraRelDetailScreen, BriraRelDetailViewModel)
        assertTrue(host().click("マイデータ"))
        val row = activity.getString(R.string.label_mypage_option_last_train_alarm)
        waitFor { host().texts().contains(row) }
        assertTrue(host().click(row))
        waitFor { host().texts().contains("品川 → 渋谷") }
        host().savePng(java.io.File("target/last-train-alarms-one.png"))
        assertTrue(host().texts().toString(), host().click("品川 → 渋谷"))
        waitFor { host().texts().contains("設定したルート") }
        assertTrue(host().texts().toString(), host().texts().contains(activity.getString(R.string.ua1515_screen_title_transit_alarm_departuretime)))
    }

    /**
     * The route alarm with every lead time taken off: アラームを設定 warns that one is needed; 閉じる closes the warning,
     * and the same tap warns again.
     */
    @Test
    fun theRouteAlarmWarnsAgainAfterItsWarningIsClosed() {
        session.setShowWelcome()
        session.stopShowcaseTransitSearch()
        val (activity, host) = alarmMenuChoice(context.getString(R.string.route_tab, "5"), R.string.bookmark_route_alarm)
        val set = activity.getString(R.string.support_alarm_set)
        val warning = activity.getString(R.string.msg_please_select_one_or_more_item_alarm)
        waitFor { host().texts().contains(set) }
        for (minutes in listOf(60, 30, 15, 10, 5)) host().click(activity.getString(R.string.label_number_minutes_ago, minutes.toString()))
        repeat(2) {
            assertTrue(host().click(set))
            waitFor { warning in host().texts() }
            assertTrue(host().texts().toString(), warning in host().texts())
            assertTrue(host().click(activity.getString(R.string.close)))
            waitFor { warning !in host().texts() }
            assertTrue(host().texts().toString(), warning !in host().texts())
        }
    }

    /** The alarm menu's options take a tap on their whole rows, up to the dividers: none falls to the menu's scrim, which closes it. */
    @Test
    fun theAlarmMenusOptionsTakeTheirWholeRows() {
        val (activity, host) = result(context.getString(R.string.route_tab, "1"))
        val alarmButton = activity.getString(R.string.alarm)
        waitFor { host().texts().contains(alarmButton) }
        assertTrue(host().click(alarmButton))
        val options = listOf(R.string.bookmark_route_alarm, R.string.ua4400_screen_title_mypage_alarm_transfer, R.string.label_mypage_option_expiration_alarm)
            .map { activity.getString(it) }
        waitFor { host().texts().containsAll(options) }
        repeat(20) { Thread.sleep(30); host().texts() } // the sheet's slide-in drawn to its end, for the screenshot
        host().savePng(java.io.File("target/alarm-menu.png"))
        val rows = options.map { host().bounds(it)!! }
        // two rows meet at their 0.5dp divider
        rows.zipWithNext { upper, lower -> assertTrue("$upper $lower", lower.top - upper.bottom <= activity.resources.displayMetrics.density) }
    }

    /** A line's tap opens the line menu; its boarding position opens the line's board with the line's header. */
    @Test
    fun aLinesBoardingPositionOpensItsBoard() {
        val (activity, host) = result(context.getString(R.string.route_tab, "1"))
        // the line's cell: its name over its kind and direction
        waitFor { host().texts().any { it.startsWith("スタンドイン線\n") } }
        assertTrue(host().click(host().texts().first { it.startsWith("スタンドイン線\n") }))
        val boarding = activity.getString(R.string.menu_action_boarding_position)
        waitFor { host().texts().contains(boarding) }
        assertTrue(host().click(boarding))
        waitFor { host().texts().any { it.startsWith("スタンドイン線　普通　") && it.endsWith("行き") } }
        val texts = host().texts()
        assertTrue(texts.toString(), texts.any { it.startsWith("スタンドイン線　普通　") && it.endsWith("行き") })
    }

    /**
     * Another route's transfer alarms still active: the transfer alarm shows the limit dialog, whose 閉じる closes it on the
     * result and whose マイページ opens the active alarms.
     */
    @Test
    fun anotherActiveAlarmSetShowsTheAlarmLimitDialog() {
        val inAnHour = System.currentTimeMillis() + 3_600_000
        AlarmStore(context).save(listOf(AlarmDTO(type = 2, stationName = "大宮", departureTime = inAnHour, arrivalTime = inAnHour)))
        val (activity, host) = alarmMenuChoice(context.getString(R.string.route_tab, "1"), R.string.ua4400_screen_title_mypage_alarm_transfer)
        val limit = activity.getString(R.string.title_number_set_alarm_limit)
        waitFor { host().texts().contains(limit) }
        repeat(20) { Thread.sleep(30); host().texts() }
        host().savePng(java.io.File("target/alarm-limit.png"))
        assertTrue(host().click(activity.getString(R.string.close)))
        waitFor { host().texts().let { limit !in it && activity.getString(R.string.alarm) in it } }
        assertTrue(host().texts().toString(), "大宮" !in host().texts())
        openAlarmMenuChoice(activity, host, R.string.ua4400_screen_title_mypage_alarm_transfer)
        waitFor { host().texts().contains(limit) }
        assertTrue(host().click(activity.getString(R.string.label_my_page)))
        waitFor { host().texts().let { "大宮" in it && limit !in it } }
        assertEquals(listOf("大宮"), AlarmStore(context).load().map { it.stationName })
    }

    /**
     * The header's fare opens the route's fares by section (MenuActionFunction 2 -> PriceDetailRoute, loaded by
     * PriceDetailUpdater; drawn by PassengerRow, PassengerListBuilder and ColumnLinesContent's rows):
     * 横浜 to 大宮 is one section of 260円 for an adult.
     */
    @Test
    fun theResultsFareOpensTheRoutesFares() {
        val (activity, host) = result(context.getString(R.string.route_tab, "1"), "よこ" to "横浜", "おおみ" to "大宮")
        // the header's fare (its yen sign) once the summary, whose rows show one too, has gone
        waitFor { host().texts().let { activity.getString(R.string.alarm) in it && activity.getString(R.string.summary_tab_cheap) !in it } }
        // the header's save button, beside the alarm's, is the action 保存, not a saved state
        assertTrue(host().texts().toString(), host().texts().contains("保存"))
        assertTrue(host().click(activity.getString(R.string.circle)))
        val adult = activity.getString(R.string.price_detail_adult)
        // what the fare details show after the adult choice (nothing before they open)
        val fares = { host().texts().let { if (adult in it) it.drop(it.indexOf(adult) + 1) else emptyList() } }
        waitFor { "260円" in fares() }
        assertTrue(host().texts().toString(), host().texts().contains(activity.getString(R.string.ua1505_screen_title_transit_function_fare)))
        assertTrue(host().texts().toString(), fares().containsAll(listOf("横浜 → 大宮", "スタンドイン線", "260円")))
    }

    /**
     * A paid member's pass expiry alarm opens the route's commuter pass (CommuteFareAlarmScreen, RouteScreenLambda choice 2,
     * CommuterRouteContent): its alarm days picked in the choice of days (WheelPickerRoute), OK stores the
     * pass, schedules its expiry alarm and the result tells 定期券を登録しました; the same route again is told that it is
     * registered.
     */
    @Test
    fun theResultsPassExpiryAlarmRegistersTheRoutesPass() {
        session.setShowWelcome()
        session.stopShowcaseTransitSearch()
        session.setAuthType(2) // a paid member
        val stations = ("おおみ" to "大宮") to ("とうきょ" to "東京")
        val (activity, host) = alarmMenuChoice(context.getString(R.string.route_tab, "1"), R.string.label_mypage_option_expiration_alarm, stations)
        waitFor { host().texts().containsAll(listOf("大宮", "東京", "14日前")) }
        assertTrue(host().click("14日前"))
        waitFor { host().texts().contains(activity.getString(R.string.button_select_time)) }
        assertTrue(host().scroll("14", -4 * 31 * activity.resources.displayMetrics.density)) // four rows up: 10
        repeat(30) { Thread.sleep(30); host().texts() } // the wheel comes to rest
        assertTrue(host().click(activity.getString(R.string.button_select_time)))
        waitFor { host().texts().contains("10日前") }
        repeat(20) { Thread.sleep(30); host().texts() }
        host().savePng(java.io.File("target/commute-fare-alarm.png"))
        assertTrue(host().click(activity.getString(R.string.ok)))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // back on the result
        val passes = { TransitSettingsManager(context, null).getCommuterList() }
        waitFor { host().texts().isNotEmpty() && ShadowToast.getTextOfLatestToast() == activity.getString(R.string.commuter_ticket_registered) }
        assertEquals(ShadowToast.getTextOfLatestToast(), activity.getString(R.string.commuter_ticket_registered), ShadowToast.getTextOfLatestToast())
        assertEquals(10, TransitSettingsManager(context, null).prefs.getInt("COMMUTER_TIME_ALARM", 14))
        // at 10:00, ten days before the pass's expiry
        val ring = Instant.ofEpochMilli(passes()[0].date).atZone(ZoneId.systemDefault()).toLocalDate().minusDays(10).atTime(10, 0)
        val alarms = shadowOf(context.getSystemService(AlarmManager::class.java)).scheduledAlarms
        assertTrue(alarms.map { it.triggerAtTime }.toString(), alarms.any { it.triggerAtTime == ring.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli() })

        openAlarmMenuChoice(activity, host, R.string.label_mypage_option_expiration_alarm)
        waitFor { host().texts().contains("10日前") }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(host().click(activity.getString(R.string.ok)))
        val existed = activity.getString(R.string.commuter_ticket_existed)
        waitFor { host().texts().contains(existed) }
        assertTrue(host().texts().toString(), host().texts().contains(existed))
        repeat(20) { Thread.sleep(30); host().texts() }
        host().savePng(java.io.File("target/commute-fare-alarm-existed.png"))
        assertEquals(1, passes().size)
    }

    /** The header's commuter pass button opens the pass sheet, whose IC card choice opens the route's pass fares (MenuActionFunction 0 -> CommuteTicketScreen). */
    @Test
    fun theResultsPassButtonShowsTheRoutesPassFares() {
        session.setShowWelcome()
        session.stopShowcaseTransitSearch()
        val (activity, host) = result(context.getString(R.string.route_tab, "1"))
        val pass = activity.getString(R.string.commuter_pass_2)
        waitFor { host().texts().contains(pass) }
        assertTrue(host().click(pass))
        val card = activity.getString(R.string.transit_card)
        waitFor { host().texts().contains(card) }
        assertTrue(host().click(card))
        waitFor { host().texts().contains("6ヶ月") }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        host().savePng(java.io.File("target/commute-ticket.png"))
        val texts = host().texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("品川 → 渋谷", "1ヶ月", "3ヶ月", "6ヶ月")))
    }

    /**
     * On a device before Android 10 the screenshot needs the storage permission: refused, the permission
     * dialog shows (its icon, message, settings row and close row), and its close row closes it.
     */
    @Test
    fun aRefusedStoragePermissionShowsThePermissionDialog() {
        session.setShowWelcome()
        session.stopShowcaseTransitSearch()
        val (activity, host) = result(context.getString(R.string.route_tab, "1"))
        val sdk = android.os.Build.VERSION.SDK_INT
        org.robolectric.util.ReflectionHelpers.setStaticField(android.os.Build.VERSION::class.java, "SDK_INT", 28)
        try {
            val labels = listOf(activity.getString(R.string.screenshot), activity.getString(R.string.text_capture_2))
            waitFor { host().texts().any { it in labels } }
            assertTrue(host().click(host().texts().first { it in labels }))
            val message = activity.getString(R.string.permission_external_storage)
            waitFor { message in host().texts() }
            repeat(20) { Thread.sleep(30); host().texts() } // the dialog's fade-in drawn to its end, for the screenshot
            host().savePng(java.io.File("target/storage-permission-dialog.png"))
            assertTrue(host().texts().toString(), host().texts().containsAll(listOf(message, activity.getString(R.string.label_setting_permission))))
            assertTrue(host().click(activity.getString(R.string.close)))
            waitFor { message !in host().texts() }
            assertTrue(host().texts().toString(), message !in host().texts())
        } finally {
            org.robolectric.util.ReflectionHelpers.setStaticField(android.os.Build.VERSION::class.java, "SDK_INT", sdk)
        }
    }
}

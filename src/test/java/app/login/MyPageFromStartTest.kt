package app.login

import androidx.activity.compose.ComposeHost
import com.altezo.android.EKMainActivity
import com.altezo.android.R
import com.altezo.android.viewmodel.StandInServerTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.StandInServer
import android.os.Looper
import android.app.AlarmManager
import org.robolectric.shadows.ShadowAlarmManager
import app.history.TransitSettingsManager
import com.altezo.android.model.CommuteDTO
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import app.history.StationBookMarkManager
import app.history.StationHistory
import com.altezo.android.model.StationDTO
import app.history.RouteBookMarkManager
import com.altezo.android.model.route.EKRouteBookMarkModel

/** From the start: the My Data tab shows the my page; each row opens its screen. */
@RunWith(RobolectricTestRunner::class)
class MyPageFromStartTest : StandInServerTest() {
    /**
     * A signed-in account's page offers the withdrawal (NavigationAction 6 -> WithdrawnScreen, WithdrawnViewModel): an empty
     * password and a wrong one show the view model's errors (screen.BaseScreen's dialog); the password sent hashed (FC=70)
     * ends the account.
     */
    @Test
    fun aSignedInAccountWithdrawsWithItsPassword() {
        session.setShowWelcome()
        session.stopShowcaseTransitSearch()
        session.setIsFirstUse(false) // a first start would take a new id from the server
        session.setLoggedIn(true)
        session.setAltezoId("E00000009", 1)
        server.accounts += StandInServer.Account("E00000009", "rider@example.com", "Passw0rd!")
        val host = openAccountPage()
        val withdraw = context.getString(R.string.withdrawn_title_a)
        val logout = context.getString(R.string.account_logout_g)
        waitFor { host().texts().contains(logout) } // the account page, signed in
        assertTrue(host().texts().toString(), host().click(withdraw))
        waitFor { logout !in host().texts() && host().texts().contains(withdraw) }
        for ((password, error) in listOf("" to R.string.msg_password_empty, "wrong" to R.string.withdrawn_account_failed)) {
            assertTrue(host().type(password) && host().click(withdraw))
            waitFor { host().texts().contains(context.getString(error)) }
            if (password.isNotEmpty()) repeat(20) { Thread.sleep(30); host().texts() }.also { host().savePng(java.io.File("target/withdrawn-error.png")) }
            assertTrue(host().click(context.getString(android.R.string.ok)))
        }
        assertTrue(server.accounts.isNotEmpty() && host().type("Passw0rd!"))
        repeat(20) { Thread.sleep(30); host().texts() } // the error dialog's fade drawn to its end, for the screenshot
        host().savePng(java.io.File("target/withdrawn.png"))
        assertTrue(host().click(withdraw))
        waitFor { host().texts().contains(context.getString(R.string.msg_withdrawn_success)) }
        assertTrue(server.accounts.isEmpty())
    }

    /**
     * A refused login (an empty form, then a wrong password for an account the server holds: status 0) shows the
     * login-failed popup (isShowLoginFailPopup), which OK closes (AccountPopupAction 1 -> resetPopup); the form
     * then shows the error code 3's message, and nobody is signed in.
     */
    @Test
    fun aRefusedLoginShowsTheLoginFailedPopup() {
        session.setShowWelcome() // no first start's guide over the popup
        session.stopShowcaseTransitSearch()
        server.accounts += StandInServer.Account("E00000007", "rider@example.com", "Passw0rd!")
        val host = openAccountPage()
        val login = context.getString(R.string.brisavio_login_button)
        val failed = context.getString(R.string.msg_login_fail)
        val ok = context.getString(R.string.label_action_ok_en)
        waitFor { host().texts().contains(login) }
        host().savePng(java.io.File("target/account-page.png"))
        for (password in listOf("", "wrong")) {
            if (password.isNotEmpty()) {
                assertTrue(host().type("rider@example.com", context.getString(R.string.hint_email)))
                assertTrue(host().type(password, context.getString(R.string.hint_password_g)))
            }
            assertTrue(host().click(login))
            waitFor { host().texts().contains(failed) }
            assertTrue(host().texts().toString(), host().texts().contains(context.getString(R.string.title_login_fail)))
            assertTrue(host().click(ok))
            waitFor { failed !in host().texts() }
            assertTrue(host().texts().toString(), host().texts().containsAll(listOf(login,
                context.getString(R.string.login_altezo_account_incorrect_email_or_password))))
        }
        assertFalse(session.isLoggedIn())
    }

    /**
     * A paid member who is signed out (auth type 2, set by the test: billing answers unpaid) is offered the account's
     * registration on the account page (AccountViewModel.isShowRegisterAccount); 新規登録 opens it (beltatix
     * NavigationAction 7 -> AccountRegisterScreen).
     */
    @Test
    fun aSignedOutMembersAccountPageOpensTheRegistration() {
        val activity = Robolectric.buildActivity(EKMainActivity::class.java).setup().get()
        val host = { ComposeHost.of(activity)!! }
        waitFor { host().texts().contains("マイデータ") }
        session.setAuthType(2)
        assertTrue(host().click("マイデータ"))
        val account = context.getString(R.string.label_mypage_option_altezo_account)
        waitFor { host().texts().contains(account) }
        assertTrue(host().click(account))
        val register = context.getString(R.string.account_register_g)
        waitFor { host().texts().contains(register) }
        assertTrue(host().texts().toString(), host().click(register))
        waitFor { host().texts().contains(context.getString(R.string.label_register_account)) }
        assertTrue(host().texts().toString(), host().texts().containsAll(listOf(R.string.label_altezo_account_settings,
            R.string.label_register_account).map { context.getString(it) }))
        waitFor { context.getString(R.string.brisavio_login_button) !in host().texts() } // the account page slid away
        host().savePng(java.io.File("target/account-register.png"))
    }

    /** 乗換アラーム with no transfer alarm set stays on the my page and says so (ViewActionLambda2: MyDataViewModel's error). */
    @Test
    fun myPagesTransferAlarmRowSaysThereIsNone() {
        session.setShowWelcome()
        session.stopShowcaseTransitSearch()
        val host = startAndTap("マイデータ", context.getString(R.string.label_mypage_option_transfer_alarm))
        waitFor { host().texts().contains(context.getString(R.string.support_alarm_no_set_message)) }
        repeat(20) { Thread.sleep(30); host().texts() } // the dialog's fade-in drawn to its end, for the screenshot
        host().savePng(java.io.File("target/mypage-no-alarm.png"))
        assertTrue(host().texts().toString(), host().texts().containsAll(listOf(R.string.support_alarm_no_set_message,
            R.string.label_mypage_option_transfer_alarm).map { context.getString(it) }))
    }

    /** From the start, the my page's account row tapped (the account page). */
    private fun openAccountPage(): () -> ComposeHost {
        return startAndTap("マイデータ", context.getString(R.string.label_mypage_option_altezo_account))
    }

    /** From the start, the my page's row [label] tapped: the screen it opens (the my page gone). */
    private fun rowOpens(label: Int, png: String? = null): List<String> {
        val row = context.getString(label)
        val host = startAndTap("マイデータ", row)
        waitFor { !host().texts().contains(row) }
        png?.let { host().savePng(java.io.File("target/$it.png")) }
        return host().texts()
    }

    /** The cancellation row (beltatix NavigationAction 22) tells a signed-out user how to cancel (HowToCancelScreen, HowToCancelModel). */
    @Test
    fun myPagesCancellationRowTellsAGuestHowToCancel() {
        val host = startAndTap("マイデータ", context.getString(R.string.ua4109_screen_title_mypage_cancellation))
        val guest = context.getString(R.string.how_to_cancel_guest_g)
        waitFor { host().texts().contains(guest) }
        assertTrue(host().texts().toString(), host().texts().contains(guest))
    }

    /**
     * The transfers row (5) opens MyData's searches and routes (MyDataTransitScreen: ScreenLambda 5,
     * MyDataTransitViewModel): the searches page, and on its 検索結果 tab a member's saved route; 編集 shows the edit's
     * 完了 (TransitEditScreenContent), which ends it.
     */
    @Test
    fun myPagesTransferRowOpensTheSearchesAndRoutes() {
        session.setAuthType(2)
        RouteBookMarkManager(context).add(EKRouteBookMarkModel(hashMapOf(1 to StationDTO(code = "22828", name = "東京"), 2 to StationDTO(code = "22741", name = "品川")), "通勤", 0L))
        val row = context.getString(R.string.label_mypage_option_transfer_information)
        val host = startAndTap("マイデータ", row)
        val routes = context.getString(R.string.ua1500_screen_title_transit_result)
        waitFor { routes in host().texts() && row !in host().texts() }
        assertTrue(host().texts().toString(), context.getString(R.string.ua4300_screen_title_mydata_condition_transit) in host().texts())
        assertTrue(host().click(routes))
        waitFor { "通勤" in host().texts() }
        assertTrue(host().texts().toString(), "通勤" in host().texts())
        val done = context.getString(R.string.complete)
        assertTrue(host().click(context.getString(R.string.edit)))
        waitFor { done in host().texts() }
        assertTrue(host().click(done))
        waitFor { done !in host().texts() }
        assertTrue(host().texts().toString(), context.getString(R.string.edit) in host().texts())
    }

    /**
     * The stations row (3) opens my data's stations of type 1 (MyData_Station_Screen, MyDataStationViewModel; its type an
     * Int): a member's saved stations are the list (app.mydata.MyDataStationContent ->
     * BookmarkLazyColumnContent: the bookmarks' header and reorderable cards, the search history's card); a tapped station
     * offers its functions (Scope), and 出発地に設定 makes it the transit search's departure. 編集 brings the list's 保存
     * (StationListAction), which ends the edit mode.
     */
    @Test
    fun myPagesStationRowOpensTheSavedStations() {
        StationBookMarkManager(context).apply { maxCount = 40; fileName = "station_bookmark_ver4.dat" }
            .replaceEntries(listOf(StationDTO(code = "22828", name = "東京"), StationDTO(code = "22741", name = "品川")))
        StationHistory(context).replaceEntries(listOf(StationDTO(code = "22671", name = "新宿")))
        session.setShowWelcome()
        session.stopShowcaseTransitSearch()
        session.setIsFirstUse(false)
        val activity = Robolectric.buildActivity(EKMainActivity::class.java).setup().get()
        val host = { ComposeHost.of(activity)!! }
        waitFor { host().texts().contains("マイデータ") }
        session.setAuthType(2) // a paid member
        assertTrue(host().click("マイデータ"))
        waitFor { host().click(context.getString(R.string.label_mypage_option_station_bus_stop)) }
        val title = context.getString(R.string.ua4219_screen_title_mydata_spot_station)
        waitFor { host().texts().containsAll(listOf(title, "2／40件", "東京", "品川", "新宿")) }
        host().savePng(java.io.File("target/mydata-stations.png"))
        assertTrue(host().texts().toString(), host().texts().containsAll(listOf("2／40件", "東京", "品川", "検索履歴", "1／20件", "新宿")))

        val edit = context.getString(R.string.edit)
        val save = context.getString(R.string.label_action_save_spot_name_update)
        assertTrue(host().click(edit))
        waitFor { save in host().texts() }
        assertTrue(host().click(save))
        waitFor { edit in host().texts() }
        assertFalse(host().texts().toString(), save in host().texts())

        assertTrue(host().click("東京"))
        waitFor { host().click(context.getString(R.string.label_action_set_departure_point)) }
        // the transit tab, whose form takes the station after a delay (ApplyStationSelectionLambda)
        for (step in 1..50) if (host().texts().let { "東京" in it && title !in it }) break else shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        host().savePng(java.io.File("target/mydata-stations-transit.png"))
        assertTrue(host().texts().toString(), "東京" in host().texts() && title !in host().texts())
    }

    /**
     * A saved spot renamed (スポット名を編集: Edit_MyData_SpotName_Screen, ScreenContent 1 with the spot's
     * map): an emptied name shows its error, a new one saved (StationActionLambda 4) is handed back to the spots
     * (LogScreenViewEffect -> LambdaDispatcher 23), which keep it.
     */
    @Test
    fun aSavedSpotIsRenamed() {
        val spots = app.history.SpotBookMarkManager(context).apply { maxCount = 40; fileName = "spot_bookmark_ver4.dat" }
        spots.replaceEntries(listOf(StationDTO(name = "東京タワー", latitude = "35.6586", longitude = "139.7454")))
        session.setShowWelcome()
        session.stopShowcaseTransitSearch()
        session.setIsFirstUse(false)
        val host = startAndTap("マイデータ")
        session.setAuthType(2) // a paid member
        for (label in listOf(context.getString(R.string.label_mypage_option_spot), "東京タワー", context.getString(R.string.label_action_edit_spot_name))) {
            waitFor { host().click(label) }
        }
        val save = context.getString(R.string.label_action_save_spot_name_update)
        waitFor { save in host().texts() && context.getString(R.string.label_name_of_spot) in host().texts() }
        assertTrue(host().type(""))
        assertTrue(host().click(save))
        waitFor { context.getString(R.string.msg_error_please_input_spot_name) in host().texts() }
        assertTrue(host().type("芝公園のタワー"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        host().savePng(java.io.File("target/spot-name-edit.png"))
        assertTrue(host().click(save))
        waitFor { spots.load().let { spots.list.any { it.displayName == "芝公園のタワー" } } }
        assertTrue(spots.list.toString(), spots.list.any { it.displayName == "芝公園のタワー" })
    }

    /**
     * A paid member's pass on the my page's 定期券区間 (CommuteSettingScreen, CommuteSettingContent): its date opens the date
     * picker (CalendarScreen, kind 0), whose day becomes the pass's expiry; お知らせ時刻 opens the choice of days
     * (WheelPickerRoute); 保存 stores both and schedules the alarm that many days before the new expiry, at 10:00.
     */
    @Test
    fun myPagesPassRowMovesThePassesExpiryAndAlarmDays() {
        val zone = ZoneId.systemDefault()
        val expiry = LocalDate.now().plusDays(30)
        val day = if (expiry.dayOfMonth < 25) expiry.plusDays(3) else expiry.minusDays(3) // in the same month
        val manager = TransitSettingsManager(context, null)
        manager.registerCommuter(CommuteDTO("大宮,22566,スタンドイン線,東京,22828", "22566-22828", true, expiry.atTime(12, 0).atZone(zone).toInstant().toEpochMilli()))
        manager.saveBoolean("COMMUTER_TIME_FLAG", true)
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        session.setShowWelcome()
        session.stopShowcaseTransitSearch()
        session.setIsFirstUse(false)
        val host = startAndTap("マイデータ")
        session.setAuthType(2) // a paid member
        val label = DateTimeFormatter.ofPattern("yyyy年MM月dd日(E)", Locale.JAPANESE)
        waitFor { host().click(context.getString(R.string.label_mypage_option_regular_route)) }
        waitFor { host().texts().containsAll(listOf(expiry.format(label), "14日前")) }
        assertTrue(host().click(expiry.format(label)))
        val pick = context.getString(R.string.button_select_date)
        waitFor { host().texts().contains(pick) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        host().savePng(java.io.File("target/pass-date-picker.png"))
        assertTrue(host().click(day.dayOfMonth.toString()))
        assertTrue(host().click(pick))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        waitFor { host().texts().contains(day.format(label)) }
        assertTrue(host().texts().toString(), host().click("14日前"))
        val select = context.getString(R.string.button_select_time)
        waitFor { host().texts().contains(select) }
        assertTrue(host().scroll("14", -4 * 31 * context.resources.displayMetrics.density)) // four rows up: 10
        repeat(30) { Thread.sleep(30); host().texts() } // the wheel comes to rest
        assertTrue(host().click(select))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        waitFor { host().texts().contains("10日前") }
        repeat(20) { Thread.sleep(30); host().texts() }
        host().savePng(java.io.File("target/pass-page-changed.png"))
        assertTrue(host().texts().toString(), host().click(context.getString(R.string.save)))
        waitFor { manager.getCommuterList().singleOrNull()?.date?.let { Instant.ofEpochMilli(it).atZone(zone).toLocalDate() } == day }
        assertEquals(day, Instant.ofEpochMilli(manager.getCommuterList().single().date).atZone(zone).toLocalDate())
        assertEquals(10, manager.prefs.getInt("COMMUTER_TIME_ALARM", 14))
        val ring = day.minusDays(10).atTime(10, 0).atZone(zone).toInstant().toEpochMilli()
        val alarms = shadowOf(context.getSystemService(AlarmManager::class.java)).scheduledAlarms
        assertTrue(alarms.map { it.triggerAtTime }.toString(), alarms.any { it.triggerAtTime == ring })
    }

    /** The traffic row (6) opens the saved lines' traffic (MyData_Traffic_Screen, MyDataTrafficViewModel). */
    @Test
    fun myPagesTrafficRowOpensTheSavedLines() {
        session.setShowWelcome()
        session.stopShowcaseTransitSearch()
        val texts = rowOpens(R.string.label_mypage_option_service_information, "mydata-traffic")
        // its title, besides the bottom bar's tab of the same name
        assertEquals(texts.toString(), 2, texts.count { it == context.getString(R.string.ua3200_screen_title_status_result) })
    }

    /** The last-train alarms row with none saved: the list gives its hint (設定なし; BriraRelListScreen). */
    @Test
    fun myPagesLastTrainAlarmRowSaysThereIsNone() {
        session.setShowWelcome()
        session.stopShowcaseTransitSearch()
        val texts = rowOpens(R.string.label_mypage_option_last_train_alarm, "last-train-alarms")
        assertTrue(texts.toString(), texts.containsAll(listOf(R.string.label_no_configuration, R.string.label_at_the_top_right_of_the_app,
            R.string.label_you_can_set_it_from).map { context.getString(it) }))
    }

    /** The search conditions row (11) opens the transit settings (TransitSettingScreen, TransitSettingViewModel; type an Int). */
    @Test
    fun myPagesSearchConditionRowOpensTheTransitSettings() {
        val texts = rowOpens(R.string.label_mypage_option_search_condition_of_transit)
        assertTrue(texts.toString(), texts.contains(context.getString(R.string.ua1301_screen_title_transit_condition_sort)))
    }

    /** The my page's membership row opens the membership offer; the billing stand-in answers unpaid, so registering ends in its alert. */
    @Test
    fun myPagesMembershipRowOpensTheOfferWhoseRegistrationFailsUnpaid() {
        val membership = context.getString(R.string.label_mypage_option_member_ship)
        val host = startAndTap("マイデータ", membership)
        waitFor { host().texts().contains(context.getString(R.string.ua4106_screen_title_membership_lp_SVID)) }
        assertTrue(host().click(context.getString(R.string.label_register_now)))
        val close = context.getString(R.string.close)
        waitFor { host().texts().contains(close) }
        assertTrue(host().click(close))
        waitFor { close !in host().texts() }
        assertTrue(host().texts().contains(context.getString(R.string.ua4106_screen_title_membership_lp_SVID)))
        assertFalse(session.isAuthTypeTwo())
    }
}

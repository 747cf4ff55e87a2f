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
import app.history.RouteBookMarkManager
import com.altezo.android.model.StationDTO
import com.altezo.android.model.route.EKRouteBookMarkModel

/** From the start: the My Data tab shows the first commit's my page; each row opens its screen. */
@RunWith(RobolectricTestRunner::class)
class MyPageFromStartTest : StandInServerTest() {
    /** A signed-in account's page offers the withdrawal (NavigationAction 6 -> WithdrawnScreen, WithdrawnViewModel): the password sent hashed (FC=70) ends the account. */
    @Test
    fun aSignedInAccountWithdrawsWithItsPassword() {
        session.setShowWelcome()
        session.setIsFirstUse(false) // a first start would take a new id from the server
        session.setLoggedIn(true)
        session.setAltezoId("E00000009", 1)
        server.accounts += StandInServer.Account("E00000009", "rider@example.com", "Passw0rd!")
        val activity = Robolectric.buildActivity(EKMainActivity::class.java).setup().get()
        val host = { ComposeHost.of(activity)!! }
        waitFor { host().texts().contains("マイデータ") }
        assertTrue(host().click("マイデータ"))
        val account = context.getString(R.string.label_mypage_option_altezo_account)
        waitFor { host().texts().contains(account) }
        assertTrue(host().click(account))
        val withdraw = context.getString(R.string.withdrawn_title_a)
        val logout = context.getString(R.string.account_logout_g)
        waitFor { host().texts().contains(logout) } // the account page, signed in
        assertTrue(host().texts().toString(), host().click(withdraw))
        waitFor { logout !in host().texts() && host().type("Passw0rd!") }
        assertTrue(host().click(withdraw))
        waitFor { host().texts().contains(context.getString(R.string.msg_withdrawn_success)) }
        assertTrue(server.accounts.isEmpty())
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
    }

    /** From the start, the my page's row [label] tapped: the screen it opens (the my page gone). */
    private fun rowOpens(label: Int): List<String> {
        val activity = Robolectric.buildActivity(EKMainActivity::class.java).setup().get()
        val host = { ComposeHost.of(activity)!! }
        waitFor { host().texts().contains("マイデータ") }
        assertTrue(host().click("マイデータ"))
        val row = context.getString(label)
        waitFor { host().texts().contains(row) }
        assertTrue(host().click(row))
        waitFor { !host().texts().contains(row) }
        return host().texts()
    }

    /** The cancellation row (beltatix NavigationAction 22) tells a signed-out user how to cancel (HowToCancelScreen, HowToCancelModel). */
    @Test
    fun myPagesCancellationRowTellsAGuestHowToCancel() {
        val activity = Robolectric.buildActivity(EKMainActivity::class.java).setup().get()
        val host = { ComposeHost.of(activity)!! }
        waitFor { host().texts().contains("マイデータ") }
        assertTrue(host().click("マイデータ"))
        waitFor { host().texts().contains(context.getString(R.string.ua4109_screen_title_mypage_cancellation)) }
        assertTrue(host().click(context.getString(R.string.ua4109_screen_title_mypage_cancellation)))
        val guest = context.getString(R.string.how_to_cancel_guest_g)
        waitFor { host().texts().contains(guest) }
        assertTrue(host().texts().toString(), host().texts().contains(guest))
    }

    /**
     * The transfers row (5) opens MyData's searches and routes (MyDataTransitScreen: the first commit's ScreenLambda 5,
     * MyDataTransitViewModel): the searches page, and on its 検索結果 tab a member's saved route; 編集 shows the edit's
     * 完了 (TransitEditScreenContent), which ends it.
     */
    @Test
    fun myPagesTransferRowOpensTheSearchesAndRoutes() {
        session.setAuthType(2)
        RouteBookMarkManager(context).add(EKRouteBookMarkModel(hashMapOf(1 to StationDTO(code = "22828", name = "東京"), 2 to StationDTO(code = "22741", name = "品川")), "通勤", 0L))
        val activity = Robolectric.buildActivity(EKMainActivity::class.java).setup().get()
        val host = { ComposeHost.of(activity)!! }
        waitFor { host().texts().contains("マイデータ") }
        assertTrue(host().click("マイデータ"))
        val row = context.getString(R.string.label_mypage_option_transfer_information)
        waitFor { host().texts().contains(row) }
        assertTrue(host().click(row))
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

    /** The stations row (3) opens my data's stations of type 1 (MyData_Station_Screen, MyDataStationViewModel; its type an Int). */
    @Test
    fun myPagesStationRowOpensTheSavedStations() {
        val texts = rowOpens(R.string.label_mypage_option_station_bus_stop)
        assertTrue(texts.toString(), texts.contains(context.getString(R.string.ua4219_screen_title_mydata_spot_station)))
    }

    /** The traffic row (6) opens the saved lines' traffic (MyData_Traffic_Screen, MyDataTrafficViewModel). */
    @Test
    fun myPagesTrafficRowOpensTheSavedLines() {
        val texts = rowOpens(R.string.label_mypage_option_service_information)
        // its title, besides the bottom bar's tab of the same name
        assertEquals(texts.toString(), 2, texts.count { it == context.getString(R.string.ua3200_screen_title_status_result) })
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
        val activity = Robolectric.buildActivity(EKMainActivity::class.java).setup().get()
        val host = { ComposeHost.of(activity)!! }
        waitFor { host().texts().contains("マイデータ") }
        assertTrue(host().click("マイデータ"))
        val membership = context.getString(R.string.label_mypage_option_member_ship)
        waitFor { host().texts().contains(membership) }
        assertTrue(host().click(membership))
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

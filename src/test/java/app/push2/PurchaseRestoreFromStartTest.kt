package app.push2

import androidx.activity.compose.ComposeHost
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.altezo.android.EKMainActivity
import com.altezo.android.viewmodel.StandInServerTest
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * From the start: the splash's billing setup asks the account API for the products (fc=11), the store for what it
 * holds, and has the server confirm a held subscription (purchaseVerifyCoroutine, fc=100), which makes the user paid.
 */
@RunWith(RobolectricTestRunner::class)
class PurchaseRestoreFromStartTest : StandInServerTest() {
    @After
    fun emptyTheStore() = BillingClient.owned.clear()

    private fun bought(token: String) = Purchase(
        JSONObject().put("orderId", "GPA.0001").put("productId", "premium_monthly").put("purchaseToken", token)
            .put("purchaseState", 0).put("autoRenewing", true).toString(), "",
    )

    @Test
    fun aSubscriptionTheStoreHoldsIsConfirmedAndMakesTheUserPaid() {
        session.setShowWelcome()
        session.setIsFirstUse(false)
        session.setAltezoId("E00000041", 0)
        server.purchases += "token-41"
        BillingClient.owned += bought("token-41")
        val activity = Robolectric.buildActivity(EKMainActivity::class.java).setup().get()
        waitFor { session.getAuthType() == 2 && ComposeHost.of(activity)!!.texts().contains("マイデータ") }
        assertEquals(2, session.getAuthType())
        assertEquals("16", session.store.getString("billing_type", ""))
        // sent with no id (no billing type stored), the purchase is paid for the id the server hands back
        assertEquals(listOf(session.getAltezoId()), server.paidIds)
    }

    /** A purchase the server does not know (not sold by the store) is refused: the user stays unpaid. */
    @Test
    fun aPurchaseTheServerRefusesLeavesTheUserUnpaid() {
        session.setShowWelcome()
        session.setIsFirstUse(false)
        session.setAltezoId("E00000042", 0)
        BillingClient.owned += bought("forged")
        val activity = Robolectric.buildActivity(EKMainActivity::class.java).setup().get()
        waitFor { ComposeHost.of(activity)!!.texts().contains("マイデータ") }
        assertTrue(server.paidIds.isEmpty())
        assertFalse(session.isAuthTypeTwo())
        assertEquals("E00000042", session.getAltezoId())
    }
}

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
 * From the start: the splash's billing setup asks the account API for the products and key (fc=11) and the store for
 * what it holds; only a held subscription signed with that key would go on to the server's check (fc=100).
 */
@RunWith(RobolectricTestRunner::class)
class PurchaseRestoreFromStartTest : StandInServerTest() {
    @After
    fun emptyTheStore() = BillingClient.owned.clear()

    private fun bought(token: String) = Purchase(
        JSONObject().put("orderId", "GPA.0001").put("productId", "premium_monthly").put("purchaseToken", token)
            .put("purchaseState", 0).put("autoRenewing", true).toString(), "",
    )

    /** A held purchase whose signature the server's key (none is handed out) does not verify is not restored, though its token is sold: the user stays unpaid. */
    @Test
    fun anUnsignedPurchaseIsNotRestoredEvenIfTheServerKnowsIt() {
        session.setShowWelcome()
        session.stopShowcaseTransitSearch()
        session.setIsFirstUse(false)
        session.setAltezoId("E00000042", 0)
        server.purchases += "token-42"
        BillingClient.owned += bought("token-42")
        val activity = Robolectric.buildActivity(EKMainActivity::class.java).setup().get()
        waitFor { ComposeHost.of(activity)!!.texts().contains("マイデータ") }
        assertTrue(server.paidIds.isEmpty())
        assertFalse(session.isAuthTypeTwo())
        assertEquals("E00000042", session.getAltezoId())
    }
}

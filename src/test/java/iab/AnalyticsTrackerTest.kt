/*
 * Takes the billing manager from creation to an inventory query. Before startSetup,
 * ensureInitialized throws IllegalStateException, and setup then reports response code 0 and marks
 * setup complete. infiniteGasSku picks a subscription from the product list, and the inventory
 * comes back with code 0, no purchases and no current SKU details.
 */
package iab

import app.billing.BillingListener
import app.billing.IabResult
import app.billing.Inventory
import app.billing.InventoryListener
import com.altezo.android.model.ProductDTO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The billing manager against the store stand-in: it sets up, sells nothing and finds nothing owned. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsTrackerTest {
    @Test
    fun setupThenInventoryOfAnUnpaidUser() {
        val tracker = AnalyticsTracker(RuntimeEnvironment.getApplication())
        assertThrows(IllegalStateException::class.java) { tracker.ensureInitialized("launchPurchaseFlow") }
        var setup: IabResult? = null
        tracker.startSetup(object : BillingListener {
            override fun onIabSetupFinished(result: IabResult) { setup = result }
        })
        // This is asserted straight after startSetup, so the listener must have been called before
        // startSetup returned.
        assertEquals(0, setup!!.responseCode)
        assertTrue(tracker.isSetupComplete)

        // The subscription sold is the product the server marks as expiring and active.
        tracker.products = listOf(
            ProductDTO(expiry = "20301231", isService = "1", productId = "old_plan"),
            ProductDTO(expiry = "0", isService = "1", productId = "premium_monthly"),
        )
        // Of the two service products, the one whose expiry is "0" is chosen, not the one with a
        // date.
        assertEquals("premium_monthly", tracker.infiniteGasSku())

        var code = -1
        var inventory: Inventory? = null
        tracker.queryInventory(object : InventoryListener {
            override fun onQueryInventoryFinished(result: IabResult, inv: Inventory?) {
                code = result.responseCode
                inventory = inv
            }
        })
        // As with setup, the query's listener has already run by the time queryInventory returns.
        assertEquals(0, code)
        assertTrue(inventory!!.purchases.isEmpty())
        assertNull(tracker.currentSkuDetails)
    }
}

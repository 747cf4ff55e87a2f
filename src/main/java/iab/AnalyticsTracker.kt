package iab

import android.content.Context
import app.billing.BillingListener
import app.billing.IabResult
import app.billing.Inventory
import app.billing.InventoryListener
import app.billing.PurchaseListener
import com.altezo.android.model.EKInAppBillingSecurity
import com.altezo.android.model.ProductDTO
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import java.util.Date

/**
 * The in-app billing manager (one for the application, built by the graph): it connects the billing
 * client, holds the server's public key and product list, queries the owned subscriptions into an
 * [Inventory], and hands purchase updates to the current [purchaseListener].
 */
class AnalyticsTracker(context: Context) : PurchasesUpdatedListener {

    val billingClient: BillingClient =
        BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build()

    var products: List<ProductDTO> = emptyList()
    var publicKey: String? = null
    var publicKeyFetchedAt: Date? = null

    /** The time the public key was fetched, under the name the splash uses. */
    var setupTime: Date?
        get() = publicKeyFetchedAt
        set(value) {
            publicKeyFetchedAt = value
        }

    var inventory: Inventory? = null
    var purchaseListener: PurchaseListener? = null
    var currentSkuDetails: ProductDetails? = null
    var offerToken: String? = null
    var isSetupComplete = false
        private set
    var subscriptionsSupported = false
        private set
    private var asyncInProgress = false

    /** The subscription sold: the first product that the server marks as expiring and active. */
    fun infiniteGasSku(): String =
        products.firstOrNull { it.isExpiry() && it.isActive() }?.productId.orEmpty()

    fun startSetup(listener: BillingListener) {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                isSetupComplete = billingResult.responseCode == BillingClient.BillingResponseCode.OK
                subscriptionsSupported = isSetupComplete
                listener.onIabSetupFinished(IabResult(billingResult.responseCode, billingResult.debugMessage))
            }

            override fun onBillingServiceDisconnected() {
                isSetupComplete = false
            }
        })
    }

    fun ensureInitialized(operation: String) {
        check(isSetupComplete) { "IAB helper is not set up. Can't perform operation: $operation" }
    }

    fun ensureConnected(operation: String) {
        if (!billingClient.isReady()) {
            startSetup(object : BillingListener {
                override fun onIabSetupFinished(result: IabResult) {}
            })
        }
        check(billingClient.isReady()) { "Billing client is not connected. Can't perform operation: $operation" }
    }

    /** Ends the operation in progress; a new query or purchase may start. */
    fun reset() {
        asyncInProgress = false
    }

    /**
     * Reads the owned subscriptions and the details of the server's products into [inventory], then
     * reports the outcome. A query while another runs is refused with -1008.
     */
    fun queryInventory(listener: InventoryListener) {
        if (asyncInProgress) {
            listener.onQueryInventoryFinished(IabResult(-1008, "Another async operation is in progress."), null)
            return
        }
        asyncInProgress = true
        val inv = Inventory()
        val purchasesParams = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.SUBS).build()
        billingClient.queryPurchasesAsync(purchasesParams) { purchasesResult, purchases ->
            if (purchasesResult.responseCode != BillingClient.BillingResponseCode.OK) {
                asyncInProgress = false
                listener.onQueryInventoryFinished(IabResult(purchasesResult.responseCode, purchasesResult.debugMessage), null)
                return@queryPurchasesAsync
            }
            for (purchase in purchases) {
                // only a purchase signed with the server's key counts as owned (the IAB helper's check)
                if (!EKInAppBillingSecurity.verifyPurchase(publicKey.orEmpty(), purchase.originalJson, purchase.signature)) continue
                for (productId in purchase.products) inv.purchases[productId] = purchase
            }
            val productList = products.mapNotNull { it.productId }.map {
                QueryProductDetailsParams.Product.newBuilder().setProductId(it)
                    .setProductType(BillingClient.ProductType.SUBS).build()
            }
            val detailsParams = QueryProductDetailsParams.newBuilder().setProductList(productList).build()
            billingClient.queryProductDetailsAsync(detailsParams) { _, detailsList ->
                // Product details missing (none sold) leave the owned purchases in the inventory.
                for (details in detailsList) inv.skuDetails[details.productId] = details
                currentSkuDetails = detailsList.firstOrNull { it.productId == infiniteGasSku() }
                offerToken = currentSkuDetails?.subscriptionOfferDetails?.firstOrNull()?.offerToken
                inventory = inv
                asyncInProgress = false
                listener.onQueryInventoryFinished(IabResult(BillingClient.BillingResponseCode.OK, "Inventory refresh successful."), inv)
            }
        }
    }

    fun acknowledgePurchase(purchase: Purchase) {
        if (purchase.isAcknowledged) return
        val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        billingClient.acknowledgePurchase(params) { }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        purchaseListener?.onPurchasesUpdated(billingResult, purchases)
    }
}

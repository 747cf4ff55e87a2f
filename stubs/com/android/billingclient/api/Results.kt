// Stand-in for Google Play Billing's result, purchase and product types (see BillingClient.kt).
package com.android.billingclient.api

import org.json.JSONObject

class BillingResult(val responseCode: Int, val debugMessage: String)

/** A purchase as the store reports it: its JSON and the store's signature of it. */
class Purchase(val originalJson: String, val signature: String) {
    private val json = JSONObject(originalJson)

    object PurchaseState {
        const val UNSPECIFIED_STATE = 0
        const val PURCHASED = 1
        const val PENDING = 2
    }

    val orderId: String? get() = json.optString("orderId").ifEmpty { null }
    val purchaseToken: String get() = json.optString("purchaseToken", json.optString("token"))
    val products: List<String>
        get() = json.optJSONArray("productIds")?.let { a -> List(a.length()) { a.getString(it) } }
            ?: listOfNotNull(json.optString("productId").ifEmpty { null })
    /** The JSON's purchaseState is 0 for purchased and 4 for pending; this API names them 1 and 2. */
    val purchaseState: Int
        get() = when (json.optInt("purchaseState", 1)) {
            0 -> PurchaseState.PURCHASED
            4 -> PurchaseState.PENDING
            else -> PurchaseState.UNSPECIFIED_STATE
        }
    val isAcknowledged: Boolean get() = json.optBoolean("acknowledged", true)
    val isAutoRenewing: Boolean get() = json.optBoolean("autoRenewing")
}

class ProductDetails internal constructor(val productId: String, val productType: String) {
    val subscriptionOfferDetails: List<SubscriptionOfferDetails>? = null

    class SubscriptionOfferDetails internal constructor(val offerToken: String, val pricingPhases: PricingPhases)

    class PricingPhases internal constructor(val pricingPhaseList: List<PricingPhase>)

    class PricingPhase internal constructor(val formattedPrice: String)
}

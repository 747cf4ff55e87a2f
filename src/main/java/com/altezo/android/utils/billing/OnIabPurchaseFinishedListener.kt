package com.altezo.android.utils.billing

import C7.IabResult
import Q4.BillingResult
import com.android.billingclient.api.Purchase

/**
 * Callback that notifies when a purchase is finished.
 */
interface OnIabPurchaseFinishedListener {
    /**
     * Called to notify that an in-app purchase finished.
     *
     * @param result The result of the purchase.
     * @param info The purchase information, or null.
     */
    fun onIabPurchaseFinished(result: IabResult, info: Purchase?)

    // Callback for when purchases are updated
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?)
}

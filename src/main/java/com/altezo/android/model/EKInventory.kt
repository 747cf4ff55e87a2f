/*
 * Keeps product details and purchases in two maps keyed by product id. getProductDetails and
 * getPurchase use !!, so an unknown id throws; hasPurchase tells whether a purchase lookup will
 * succeed.
 */
package com.altezo.android.model

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase

/**
 * プロダクト情報を保持するオブジェクト
 */
class EKInventory {
    private val mProductDetailsMap: MutableMap<String, ProductDetails> = HashMap()
    private val mPurchaseMap: MutableMap<String, Purchase> = HashMap()

    internal fun addProductDetails(d: ProductDetails) {
        val s = d.productId
        mProductDetailsMap[s] = d
    }

    internal fun clear() {
        mProductDetailsMap.clear()
    }

    fun getProductDetails(sku: String): ProductDetails = mProductDetailsMap[sku]!!

    internal fun addPurchase(p: Purchase) {
        // Only the first product id is the key: first() throws on an empty list, and a later
        // purchase with the same id replaces the earlier one.
        val s = p.products.first()
        mPurchaseMap[s] = p
    }

    internal fun getAllOwnedProductIds(itemType: String): List<String> {
        return mPurchaseMap.values.map { it.products.first() }.toList()
    }

    fun getPurchase(sku: String): Purchase = mPurchaseMap[sku]!!

    fun hasPurchase(sku: String): Boolean = mPurchaseMap.containsKey(sku)

}

/*
 * Wraps the Play Billing client for subscription purchases: it connects, lists owned subscriptions
 * into an EKInventory after a signature check, loads product details, starts the purchase flow and
 * reports each purchase to the account server before acknowledging it. Control moves in a fixed
 * order: startSetup must finish first, then queryInventoryAsync must load product details, and
 * only then can launchPurchaseFlow buy anything. Results come back through listener interfaces;
 * the purchase listener is stored in a field and called later from onPurchasesUpdated. The
 * companion fields signatureBase64 and products are shared statics that must be filled in before
 * queries run, since they are dereferenced with !!. A single async flag allows one operation at a
 * time.
 */
package com.altezo.android.model

import logging.AppLogger
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import android.content.Context
import android.content.IntentSender
import android.os.RemoteException
import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.altezo.android.service.EKFirebaseMessagingService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import appdata.EidManager
import org.json.JSONArray
import org.json.JSONException
import java.util.Date

/**
 * Altezo Billing
 */
class EKBillingImpl(val context: Context) : PurchasesUpdatedListener {
    /**
     * Built with this object as its listener, so every purchase result from the billing flow
     * arrives in onPurchasesUpdated below.
     */
    private var billingClient: BillingClient =
        BillingClient.newBuilder(context).enablePendingPurchases().setListener(this).build()

    /**
     * Replaced with a fresh EKInventory on each queryInventoryAsync call; queryPurchases uses it
     * with !!, so it must be assigned before that query runs.
     */
    var ekInventory: EKInventory? = null

    // Is setup done?
    internal var mSetupDone = false

    // Are subscriptions supported?
    internal var mSubscriptionsSupported = false
    /**
     * Holds the first entry of the latest product-details response; launchPurchaseFlow buys this
     * product whatever sku it is given, and does nothing while it is null.
     */
    private var mProductDetails: ProductDetails? = null
    /**
     * Name of the running async operation, used only in log lines and in the error thrown by
     * flagStartAsync.
     */
    private var mAsyncOperation = ""
    /**
     * Offer token of the first subscription offer of mProductDetails, passed to the billing flow;
     * it keeps its previous value when no token is found.
     */
    private var mOfferToken = ""

    // The listener registered on launchPurchaseFlow, which we have to call back when
    // the purchase finishes
    private var mPurchaseListener: OnIabPurchaseFinishedListener? = null

    // The request code used to launch purchase flow
    private var mRequestCode = 0

    // Is an asynchronous operation in progress?
    // (only one at a time can be in progress)
    private var mAsyncInProgress = false

    // Result codes for IabHelper
    companion object {
        // Public Key
        var signatureBase64: String? = null
        var signatureSaveDate: Date? = null

        // Products
        var products: JSONArray? = null

        // Base id for error codes
        private const val IABHELPER_ERROR_BASE = -1000
        /**
         * Helper codes count down from -1000, and getResponseDesc maps them back by index, e.g.
         * -1003 gives index 3, "-1003:Purchase signature verification failed". Note that -1009 and
         * -1006 are declared out of numeric order.
         */
        const val IABHELPER_REMOTE_EXCEPTION = -1001
        const val IABHELPER_BAD_RESPONSE = IABHELPER_ERROR_BASE - 2
        const val IABHELPER_VERIFICATION_FAILED = IABHELPER_ERROR_BASE - 3
        const val IABHELPER_SEND_INTENT_FAILED = IABHELPER_ERROR_BASE - 4
        const val IABHELPER_USER_CANCELLED = IABHELPER_ERROR_BASE - 5
        const val IABHELPER_SUBSCRIPTIONS_NOT_AVAILABLE = IABHELPER_ERROR_BASE - 9
        const val IABHELPER_UNKNOWN_PURCHASE_RESPONSE = IABHELPER_ERROR_BASE - 6

        // Returns a human-readable description for the given response code.
        fun getResponseDesc(code: Int): String {
            // Entry n of this array describes Play response code n, for codes 0 to 8.
            val iap_msgs = ("0:OK/1:User Canceled/2:Unknown/" +
                    "3:Billing Unavailable/4:Item unavailable/" +
                    "5:Developer Error/6:Error/7:Item Already Owned/" +
                    "8:Item not owned").split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val iabhelper_msgs = (
                    "0:OK/-1001:Remote exception during initialization/" +
                            "-1002:Bad response received/" +
                            "-1003:Purchase signature verification failed/" +
                            "-1004:Send intent failed/" +
                            "-1005:User cancelled/" +
                            "-1006:Unknown purchase response/" +
                            "-1007:Missing token/" +
                            "-1008:Unknown error/" +
                            "-1009:Subscriptions not available/" +
                            "-1010:Invalid consumption attempt").split("/".toRegex())
                .dropLastWhile { it.isEmpty() }.toTypedArray()

            // Codes at or below -1000 index the helper table by distance from the base, e.g. -1005
            // gives index 5, "-1005:User cancelled"; -1011 gives index 11, which is past the 11
            // entries, so "-1011:Unknown IAB Helper Error" is returned.
            if (code <= IABHELPER_ERROR_BASE) {
                val index = IABHELPER_ERROR_BASE - code
                return if (index >= 0 && index < iabhelper_msgs.size) iabhelper_msgs[index] else code.toString() + ":Unknown IAB Helper Error"
            } else {
                // Any other code outside 0..8 falls through to "<code>:Unknown", e.g. Play code -1
                // gives "-1:Unknown" and 12 gives "12:Unknown".
                return if (code < 0 || code >= iap_msgs.size)
                    code.toString() + ":Unknown"
                else
                    iap_msgs[code]
            }
        }

    }

    // Ensures that setup has been completed.
    private fun checkSetupDone(operation: String) {
        // Throws IllegalStateException rather than EKInAppBillingException, so the catch blocks in
        // queryInventoryAsync do not handle this failure.
        if (!mSetupDone) {
            AppLogger.logger.error(
                "In-app billing error: Illegal state for operation (" + operation
                        + "): IAB helper is not set up."
            )
            throw IllegalStateException(
                "IAB helper is not set up. Can't perform operation: "
                        + operation
            )
        }
    }

    // Starts an IAB asynchronous operation.
    private fun flagStartAsync(operation: String) {
        // Only one operation may run; the flag stays set until flagEndAsync runs, and any start
        // before that throws with both operation names.
        if (mAsyncInProgress) throw IllegalStateException(
            "Can't start async operation (" +
                    operation + ") because another async operation(" + mAsyncOperation + ") is in progress."
        )
        mAsyncOperation = operation
        mAsyncInProgress = true
        AppLogger.logger.info("Starting async operation: $operation")
    }

    // Ends the current async operation.
    fun flagEndAsync() {
        // Clears the flag whether or not an operation was running, so extra calls do no harm.
        AppLogger.logger.info("Ending async operation: $mAsyncOperation")
        mAsyncOperation = ""
        mAsyncInProgress = false
    }

    // The Inventory Query Finished Listener
    interface QueryInventoryFinishedListener {
        // Called to notify that an inventory query operation completed.
        //
        // @param result The result of the operation.
        // @param inv The inventory.
        fun onQueryInventoryFinished(result: EKInAppBillingResult, inv: EKInventory?)
    }

    // Queries owned subscriptions and adds the verified ones to the inventory.
    private fun queryPurchases(listener: (productResponseCode: Int) -> Unit) {
        // Captured by the callback and set when any purchase fails its signature check; the loop
        // still goes on to the other purchases.
        var verificationFailed = false
        AppLogger.logger.info("Calling queryPurchases")
        // The call returns at once; the outcome reaches the caller only through listener, from
        // inside this callback.
        billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS).build()
        ) { billingResult, purchases ->
            if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                AppLogger.logger.info("queryPurchases() failed")
                // A failed query passes the Play response code through unchanged.
                listener.invoke(billingResult.responseCode)
            } else {
                for (purchase in purchases) {
                    // Throws NullPointerException if signatureBase64 has not been set.
                    if (EKInAppBillingSecurity.verifyPurchase(
                            signatureBase64!!,
                            purchase.originalJson,
                            purchase.signature
                        )
                    ) {
                        // Record ownership and token
                        AppLogger.logger.info("Sku is owned: " + purchase.products.first())
                        // An empty token is only logged; the purchase is still added to the
                        // inventory.
                        if (TextUtils.isEmpty(purchase.purchaseToken)) {
                            AppLogger.logger.warn("In-app billing warning: BUG: empty/null token!")
                            AppLogger.logger.info("Purchase data: " + purchase.originalJson)
                        }
                        // Got a good signature
                        ekInventory!!.addPurchase(purchase)
                    } else {
                        AppLogger.logger.warn("In-app billing warning: Purchase signature verification **FAILED**. Not adding item.")
                        AppLogger.logger.info("   Purchase data: " + purchase.originalJson)
                        AppLogger.logger.info("   Signature: " + purchase.signature)
                        verificationFailed = true
                    }
                    val continueToken = purchase.purchaseToken
                    AppLogger.logger.info("Continuation token: $continueToken")
                }
                // One bad signature makes the whole result -1003, even though the verified
                // purchases were already added.
                listener.invoke(if (verificationFailed) IABHELPER_VERIFICATION_FAILED else BillingClient.BillingResponseCode.OK)
            }
        }
    }

    // Returns the product id of the current subscription product, or an empty string.
    fun getSubscriptionId(): String {
        // Throws NullPointerException if products has not been set. Entries whose "expiry" is
        // present and not "0" are skipped; the first remaining entry with service_flg "1" wins,
        // e.g. [{expiry:"5", service_flg:"1", product_id:"a"}, {service_flg:"1", product_id:"b"}]
        // returns "b".
        val numSkus = products!!.length()
        for (i in 0 until numSkus) {
            try {
                val product = products!!.getJSONObject(i)
                if (product.has("expiry") && product.getString("expiry") != "0") {
                    continue
                }
                if (product.getString("service_flg") == "1") {
                    return product.getString("product_id")
                }
            } catch (ignored: Exception) {
            }
        }
        // An entry missing a required key throws a JSON error that is swallowed, so that entry is
        // skipped. Empty string when no entry matches.
        return ""
    }

    // Async start setup
    fun startSetup(listener: OnIabSetupFinishedListener?) {
        AppLogger.logger.info("Billing service connected.")
        // Setup is marked done and subscriptions supported whatever code billingResult carries,
        // and the listener always receives OK; a disconnect leaves both flags set.
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingServiceDisconnected() {
            }

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                AppLogger.logger.info("Billing service connected.")
                mSubscriptionsSupported = true
                mSetupDone = true
                listener?.onIabSetupFinished(EKInAppBillingResult(BillingClient.BillingResponseCode.OK, "Setup successful."))
            }
        })
    }

    // Listener that notifies when billing setup completes.
    interface OnIabSetupFinishedListener {
        // Called to notify that setup is complete.
        //
        // @param result The result of the operation.
        fun onIabSetupFinished(result: EKInAppBillingResult)
    }

    // Async refresh Inventory and List Price
    fun queryInventoryAsync(listener: QueryInventoryFinishedListener) {
        // Built before the setup check, so products must already be set even when the call is
        // going to fail.
        val skuList = ArrayList<String>()
        skuList.add(getSubscriptionId())

        // The setup check runs before the flag is set, so a failed check leaves no operation
        // marked as running.
        checkSetupDone("queryInventory")
        flagStartAsync("refresh inventory")
        var result = EKInAppBillingResult(BillingClient.BillingResponseCode.OK, "EKInventory refresh successful.")
        try {
            checkSetupDone("queryInventory")
            try {
                // Set EKInventory
                ekInventory = EKInventory()
                if(mSubscriptionsSupported) {
                    queryPurchases { responseCode ->
                        if (responseCode != BillingClient.BillingResponseCode.OK) {
                            // Thrown inside the async callback, after queryPurchasesAsync has
                            // returned, so it leaves the callback instead of reaching the catch
                            // blocks of this method.
                            throw EKInAppBillingException(
                                responseCode,
                                "Error refreshing inventory (querying owned subscriptions)."
                            )
                        }
                        AppLogger.logger.info("Querying SKU details.")
                        // Owned ids are followed by the configured subscription id, e.g. owned
                        // ["x"] plus ["sub"] gives ["x", "sub"]. Duplicates are not removed, so an
                        // owned current product is requested twice.
                        val allProductIds = ekInventory!!.getAllOwnedProductIds(BillingClient.ProductType.SUBS) + skuList
                        val products = ArrayList<QueryProductDetailsParams.Product>(allProductIds.size)
                        for (productId in allProductIds) {
                            val product = QueryProductDetailsParams.Product.newBuilder().setProductId(productId).setProductType(
                                BillingClient.ProductType.SUBS).build()
                            products.add(product)
                        }
                        if (products.isEmpty()) {
                            AppLogger.logger.info("queryPrices: nothing to do because there are no Products.")
                            flagEndAsync()
                            return@queryPurchases
                        }
                        val queryProductDetailsParamsBuilder = QueryProductDetailsParams.newBuilder().setProductList(products)
                        val queryProductDetailsParams = queryProductDetailsParamsBuilder.build()
                        // The response code is ignored here; only the size of the returned list
                        // decides what happens next.
                        billingClient.queryProductDetailsAsync(
                            queryProductDetailsParams
                        ) { _, productDetailsList ->
                            if (productDetailsList.size > 0) {
                                // The first returned product becomes the one launchPurchaseFlow
                                // buys, with its first offer's token.
                                mProductDetails = productDetailsList[0]
                                mProductDetails?.subscriptionOfferDetails?.first()?.offerToken?.let {
                                    mOfferToken = it
                                }
                                // The inventory is cleared before the product details are added.
                                ekInventory?.clear()
                                for (productDetails in productDetailsList) {
                                    AppLogger.logger.info("Got product details: ${productDetails.productId}")
                                    ekInventory?.addProductDetails(productDetails)
                                }
                                // The flag is cleared before the listener runs, so the listener
                                // may start another operation. The listener is called on the main
                                // thread with the initial OK result.
                                flagEndAsync()
                                GlobalScope.launch(Dispatchers.Main) {
                                    listener.onQueryInventoryFinished(result, ekInventory)
                                }
                            }
                        }
                    }
                }
            } catch (e: RemoteException) {
                // These catches cover only exceptions thrown synchronously in this method, before
                // the async callbacks run.
                throw EKInAppBillingException(
                    IABHELPER_REMOTE_EXCEPTION,
                    "Remote exception while refreshing inventory.", e
                )
            } catch (e: JSONException) {
                throw EKInAppBillingException(
                    IABHELPER_BAD_RESPONSE,
                    "Error parsing JSON response while refreshing inventory.", e
                )
            }
        } catch (e: EKInAppBillingException) {
            result = e.result
            // Clears the flag so that a later call can start again.
            flagEndAsync()
        }
    }

    // Result Listener
    // Callback for when a purchase is finished
    interface OnIabPurchaseFinishedListener {
        // Called to notify that an in-app purchase finished.
        //
        // @param result The result of the purchase.
        // @param info The purchase information (null if purchase failed)
        fun onIabPurchaseFinished(result: EKInAppBillingResult, info: Purchase?)
    }

    // Launch a subscription purchase flow for the loaded product details.
    fun launchPurchaseFlow(
        act: Fragment,
        sku: String,
        itemType: String,
        requestCode: Int,
        listener: OnIabPurchaseFinishedListener?
    ) {

        // The setup check comes first; after flagStartAsync the operation stays marked as running
        // until flagEndAsync is called.
        checkSetupDone("launchPurchaseFlow")
        flagStartAsync("launchPurchaseFlow")
        // When subscriptions are unsupported, the caller gets -1009 and no purchase is attempted.
        if (itemType == BillingClient.ProductType.SUBS && !mSubscriptionsSupported) {
            val r = EKInAppBillingResult(
                IABHELPER_SUBSCRIPTIONS_NOT_AVAILABLE,
                "Subscriptions are not available."
            )
            listener?.onIabPurchaseFinished(r, null)
            return
        }
        try {
            AppLogger.logger.info("Constructing buy intent for $sku, item type: $itemType")
            // Needs a finished queryInventoryAsync; without product details nothing is launched
            // and the listener is not called.
            if (mProductDetails != null) {
                // Stored so that onPurchasesUpdated, which gets the result later, can reach the
                // caller.
                mRequestCode = requestCode
                mPurchaseListener = listener

                val productDetailsParamsList = listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(mProductDetails!!)
                        .setOfferToken(mOfferToken)
                        .build()
                )

                val billingFlowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList)
                    .build()

                // Only the launch status comes back here, and it is only logged; the purchase
                // result itself arrives in onPurchasesUpdated.
                val billingResult = billingClient.launchBillingFlow(
                    act.requireActivity(),
                    billingFlowParams
                )
                val responseCode = billingResult.responseCode
                if (responseCode == BillingClient.BillingResponseCode.OK) {
                    AppLogger.logger.info("Success launchBillingFlow")
                } else {
                    AppLogger.logger.info("Failed launchBillingFlow")
                }
            }
        } catch (e: IntentSender.SendIntentException) {
            AppLogger.logger.error(
                "In-app billing error: SendIntentException while launching purchase flow for sku $sku"
            )
            val r = EKInAppBillingResult(IABHELPER_SEND_INTENT_FAILED, "Failed to send intent.")
            listener?.onIabPurchaseFinished(r, null)
        } catch (e: RemoteException) {
            AppLogger.logger.error(
                "In-app billing error: RemoteException while launching purchase flow for sku $sku"
            )
            val r =
                EKInAppBillingResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while starting purchase flow")
            listener?.onIabPurchaseFinished(r, null)
        }
    }

    /**
     * Called by the billing client for the flow started in launchPurchaseFlow; results go to the
     * listener stored there.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        // An OK code with a null list falls through to the last branch and is reported as -1006.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                AppLogger.logger.info("Successful resultcode from purchase activity.")
                AppLogger.logger.info("Purchase data: " + purchase.originalJson)

                // Verify signature
                try{
                    if (!EKInAppBillingSecurity.verifyPurchase(
                            signatureBase64!!,
                            purchase.originalJson,
                            purchase.signature
                        )
                    ) {
                        AppLogger.logger.error(
                            "In-app billing error: Purchase signature verification FAILED for sku " + purchase.products.first()
                        )
                        val r = EKInAppBillingResult(
                            IABHELPER_VERIFICATION_FAILED,
                            "Signature verification failed for sku " + purchase.products.first()
                        )
                        // A failed signature reports -1003 with the purchase and returns, so later
                        // purchases in the same list are not handled.
                        mPurchaseListener?.onIabPurchaseFinished(r, purchase)
                        return
                    } else {
                        AppLogger.logger.info("Purchase signature successfully verified.")
                    }
                }catch(e: JSONException){
                    AppLogger.logger.error(
                        "In-app billing error: Failed to parse purchase data.", e
                    )
                    val r = EKInAppBillingResult(IABHELPER_BAD_RESPONSE, "Failed to parse purchase data.")
                    mPurchaseListener?.onIabPurchaseFinished(r, null)
                    return
                }
                // Only PURCHASED entries go on; pending purchases get no callback here.
                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    // The server call and the acknowledge run on the IO dispatcher, and the
                    // listener is then called on the main thread.
                    GlobalScope.launch(Dispatchers.Main) {
                        val isAuthSuccess = withContext(Dispatchers.IO) {
                            altezoAuthChange(context, purchase)
                        }
                        // The purchase is acknowledged whether or not the server call succeeded.
                        if (!purchase.isAcknowledged) {
                            val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken)
                            withContext(Dispatchers.IO) {
                                billingClient.acknowledgePurchase(acknowledgePurchaseParams.build())
                            }
                        }
                        try {
                            if (isAuthSuccess) {
                                mPurchaseListener?.onIabPurchaseFinished(EKInAppBillingResult(BillingClient.BillingResponseCode.OK, "Success"), purchase)
                            } else {
                                // A failed server call is reported as DEVELOPER_ERROR with no
                                // purchase.
                                mPurchaseListener?.onIabPurchaseFinished(EKInAppBillingResult(BillingClient.BillingResponseCode.DEVELOPER_ERROR, "Developer Error"), null)
                            }
                        } catch (e: Exception) {
                            // Exceptions thrown by the listener are logged and swallowed so they
                            // do not escape the coroutine.
                            AppLogger.logger.error("mPurchaseListener Exception", e)
                        }
                    }
                }
            }
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            AppLogger.logger.info("Purchase canceled - Response: " + billingResult.responseCode)
            // A user cancel maps to the helper code -1005.
            val r = EKInAppBillingResult(IABHELPER_USER_CANCELLED, "User canceled.")
            mPurchaseListener?.onIabPurchaseFinished(r, null)
        } else {
            AppLogger.logger.error(
                "In-app billing error: Purchase failed. Response: " + billingResult.responseCode
            )
            val r = EKInAppBillingResult(
                IABHELPER_UNKNOWN_PURCHASE_RESPONSE,
                "Unknown purchase response."
            )
            mPurchaseListener?.onIabPurchaseFinished(r, null)
        }
    }

    /**
     * Reports a purchase to the account server and updates the stored eid. Returns true only when
     * the server answers with status "0". It runs on the IO dispatcher when called from
     * onPurchasesUpdated.
     */
    fun altezoAuthChange(context: Context, purchase: Purchase?): Boolean {
        val altezo = EidManager.get(context)

        var success = false
        // Throws NullPointerException for a null purchase.
        if(purchase!!.purchaseState == Purchase.PurchaseState.PURCHASED) {
            val data = HashMap<String, String>()

            data["fc"] = "100"
            // Throws NullPointerException when the purchase has no order id.
            data["oid"] = purchase.orderId!!
            data["product"] = purchase.products.first()
            data["token"] = purchase.purchaseToken
            // The eid is sent only when it is not empty and its type is empty or "15".
            if(altezo.eid != "") {
                if(altezo.eidType == "" || altezo.eidType == "15") {
                    data["eid"] = altezo.eid
                }
            }

            try {
                val manager = AccountApiManager(context, data)
                // A null result, a missing key or any failure in the call is swallowed by the
                // catch below, and the method returns false.
                val result = manager.getPurchaseResult(1)!!

                if(result.getString("status") == "0") {
                    // On success the new eid from the server is stored with the arguments 2 and
                    // "16".
                    altezo.updateEid(2, result.getString("eid"), "16")
                    success = true
                }
            } catch (ignored: Exception) {

            }
        } else {
            // Not purchased: reset login type 2 to 0
            val loginType = altezo.loginType
            // onPurchasesUpdated only calls this for PURCHASED entries, so this reset runs only
            // for other callers.
            if(loginType != null) {
                if(loginType == 2) {
                    altezo.loginType = 0
                }
            }
        }
        // Runs after every call, whether or not the server update succeeded.
        EKFirebaseMessagingService.requestToken(context)
        return success
    }

}

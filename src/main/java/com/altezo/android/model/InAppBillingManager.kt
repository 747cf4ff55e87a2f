/*
 * Restores in-app purchases: fetches a signing key and a product list from the account API unless
 * a key saved within the last hour exists, then sets up billing and queries owned items. The key,
 * its save time and the product list live in static fields on EKBillingImpl that are shared across
 * calls. For each owned product that has no nonzero expiry, an auth change runs on a worker
 * thread, and success is posted to the listener on the main thread.
 */
package com.altezo.android.model

import logging.AppLogger
import android.content.Context
import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Date
import java.util.EventListener

internal class InAppBillingManager(private val context: Context) {

    /**
     * Optional; callbacks go through a safe call, so without a listener a success is dropped.
     */
    private var onInAppBillingListener: OnInAppBillingListener? = null

    /**
     * Replaced by a new instance on every restore that obtains a key.
     */
    private var mEkBillingImpl: EKBillingImpl? = null

    interface OnInAppBillingListener : EventListener {
        fun onInAppBillingSuccess()
    }

    fun setOnEKInAppBillingListener(l: OnInAppBillingListener) {
        onInAppBillingListener = l
    }

    fun inAppBillingRestore() {

        AccountApiManager.setHookString("SAPP_HOME")

        // GlobalScope is bound to no lifecycle, so the coroutine keeps running and holds the
        // context after the caller is gone.
        GlobalScope.launch(Dispatchers.Main){
            val date = Date().time
            val isSuccess = withContext(Dispatchers.IO) {
                if(EKBillingImpl.signatureBase64 != null && EKBillingImpl.signatureSaveDate != null) {
                    val sDate = EKBillingImpl.signatureSaveDate
                    // Cache window of 60*60*1000 = 3,600,000 ms: a key saved 59 minutes ago is
                    // reused together with the stored products, while one saved 61 minutes ago
                    // triggers a new fetch.
                    if(date - sDate!!.time <= 60 * 60 * 1000) {
                        return@withContext true
                    }
                }
                try {
                    val params: HashMap<String, String> = HashMap()
                    params["fc"] = "11"
                    val apiManager = AccountApiManager(context, params)
                    // A null result or a missing "key" or "products" field throws and is caught,
                    // which reports failure.
                    val purchaseResult = apiManager.getPurchaseResult(0)!!
                    EKBillingImpl.signatureBase64 = purchaseResult.getString("key")
                    EKBillingImpl.signatureSaveDate = Date()
                    EKBillingImpl.products = purchaseResult.getJSONArray("products")
                    AppLogger.log("doInBackground :" + purchaseResult.toString())
                    true
                } catch (e: Exception) {
                    false
                }
            }

            if (isSuccess) {
                AppLogger.log("InAppBilling Starting setup.")
                try {
                    mEkBillingImpl = EKBillingImpl(context)

                    mEkBillingImpl?.startSetup(object : EKBillingImpl.OnIabSetupFinishedListener {
                        override fun onIabSetupFinished(result: EKInAppBillingResult) {
                            AppLogger.log("InAppBilling Setup finished.")
                            // A failed setup returns without any listener callback.
                            if (!result.isSuccess)
                                return

                            // IAB is fully set up. Now, let's get an inventory of stuff we own.
                            AppLogger.log("InAppBilling Setup successful. Querying inventory.")
                            // mGotInventoryListener is declared below but initialized during
                            // construction, so it is already set by the time this runs.
                            mEkBillingImpl?.queryInventoryAsync(mGotInventoryListener)
                        }
                    })
                } catch (e: Exception) {
                    AppLogger.log("InAppBilling Starting setup." + e.message)
                }
            } else {
                AppLogger.log("GetPublicKeyTask failed")
            }
        }
    }

    // Listener that's called when we finish querying the items and subscriptions we own
    private val mGotInventoryListener =
        EKBillingImpl.QueryInventoryFinishedListener { result, inv ->
            AppLogger.log("InAppBilling Query inventory finished.")
            // Is it a failure?
            if (result.isFailure) {
                return@QueryInventoryFinishedListener
            }
            if (mEkBillingImpl == null)
                return@QueryInventoryFinishedListener

            // Walks the product list stored by this fetch or by an earlier restore.
            val length = EKBillingImpl.products!!.length()
            for (i in 0 until length) {
                try {
                    val product = EKBillingImpl.products!!.getJSONObject(i)

                    // 課金権利
                    if (!(product.has("expiry") && product.getString("expiry") != "0")) {
                        if (inv!!.hasPurchase(product.getString("product_id"))) {

                            // query 完了後に実行する
                            val purchase = inv.getPurchase(product.getString("product_id"))
                            AppLogger.log("InAppBilling $purchase")
                            val handler = Handler(Looper.getMainLooper())
                            // altezoAuthChange runs on a new thread for each owned product, and
                            // the handler posts success to the main looper, so the listener can
                            // fire once per matching product.
                            Thread(Runnable {
                                if (mEkBillingImpl!!.altezoAuthChange(context, purchase)) {
                                    handler.post { onInAppBillingListener?.onInAppBillingSuccess() }
                                }
                            }).start()
                        }
                    }

                } catch (e: Exception) {
                }
            }
        }
}

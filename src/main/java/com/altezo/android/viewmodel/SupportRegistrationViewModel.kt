/*
 * Runs a subscription purchase screen: dataSet sets the user type, loads or fetches the payment
 * images for an svid, then either checks the stored account on the server or goes straight to
 * billing setup. Billing setup leads to a public-key fetch, cached for an hour, and then an
 * inventory query; the inventory listener reports owned expired products to the server and
 * publishes a subscription price. onPurchase launches the billing flow, whose result arrives in
 * onPurchasesUpdated to be verified, acknowledged and reported. Every purchase path ends in
 * handleIabPurchaseFinished, which clears the loading guard and sets the popup text. A successful
 * account check or server billing report also sends the FCM push token.
 */
package com.altezo.android.viewmodel

import api.ApiStores
import api.BaseResponseCallback
import api.ListLoadCallback
import api.ServiceResponseCallback
import app.transit.ui.BaseViewModel
import data.PaymentImageCache
import app.data.UserSessionStore
import app.ui2.AppUiUtils
import android.app.Activity
import android.content.Context
import android.content.IntentSender
import android.os.Build
import android.os.Bundle
import android.os.RemoteException
import app.compose.theme.CommuteItemRenderer
import com.altezo.android.model.EKInAppBillingSecurity as HistoryScreen
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.ProductDetails
import com.altezo.android.R
import com.altezo.android.model.request.FcmTokenRequest
import com.altezo.android.model.request.FcmTokenRequestWrapper
import com.altezo.android.model.response.BillingResponse
import com.altezo.android.model.response.CheckAccountResponse
import com.altezo.android.model.response.FcmTokenResponse
import com.altezo.android.model.response.GetAccountPurchaseResponse
import com.altezo.android.model.response.PaymentImageResponse
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.api.LocalCtrlApiHolder
import app.api.ApiDependencies
import org.json.JSONException
import app.history.CommonUtils as AltezoUtils
import app.history.ResourceStrings
import app.history.TransitSettingsManager
import iab.AnalyticsTracker
import app.billing.BillingListener
import app.billing.IabResult as BillingResult
import app.billing.Inventory
import app.billing.InventoryListener
import app.billing.PurchaseListener
import util.UrlBuilder as PainterResources
import java.util.Date

/**
 * Three API holders are used: useCase for the account and purchase endpoints, splashUseCase for
 * the payment image list, and apiStores for the push-token update. The screen-facing results are
 * the StateFlows declared near the end of the class.
 */
class SupportRegistrationViewModel(
    private val useCase: LocalCtrlApiHolder,
    private val splashUseCase: ApiDependencies,
    private val localDataCtrl: UserSessionStore,
    private val iABManager: AnalyticsTracker,
    private val resProvider: ResourceStrings,
    private val manager: TransitSettingsManager,
    private val apiStores: ApiStores,
    private val context: Context
) : BaseViewModel(localDataCtrl, resProvider) {

    // --- State for billing ---
    private var _isLoading = false

    // --- Inventory listener ---
    private val _gotInventoryListener: InventoryListener = object : InventoryListener {
        // Runs two passes over iABManager.products: the first reports owned purchases to the
        // server, the second works out the price text shown on the screen.
        override fun onQueryInventoryFinished(
            result: BillingResult,
            inv: Inventory?
        ) {
            // Any non-zero result resets the manager and skips both passes, so priceSubscription
            // keeps its last value ("--" if it was never set).
            if (result.responseCode != 0) {
                iABManager.reset()
                return
            }
            // The first pass reads the `inv` argument, and only for products whose isExpiry() is
            // true.
            for (p in iABManager.products) {

                if (p.isExpiry())
                    if (inv != null && inv.purchases.containsKey(p.productId ?: "")) {
                        //인앱 결제 유저
                        val purchase: Purchase? = inv.purchases.get(p.productId ?: "") as Purchase?

                        AppUiUtils.requireObjectSelf("InAppBilling ${purchase}")
                        // Each matching product sends its own server report, so two owned expired
                        // products cause two requests and two popups.
                        altezoAuthChange(purchase)
                    }
            }


            // The second pass reads the product details from iABManager.inventory, not from the
            // `inv` argument.
            for (p in iABManager.products) {
                if (p.isExpiry() && p.isActive()) {
                    var formattedPrice = ""

                    val subscriptionOffers =
                        (iABManager.inventory?.skuDetails?.get(p.productId ?: "") as ProductDetails?)
                            ?.subscriptionOfferDetails

                    // Only the first subscription offer is considered.
                    val firstOffer = subscriptionOffers?.first()
                    val pricingPhases = firstOffer?.pricingPhases?.pricingPhaseList

                    // Example: phases ["Free", "$1.99", "$4.99"] with label_free equal to "Free" →
                    // the filter leaves ["$1.99", "$4.99"] → "$4.99". If every phase matches the
                    // free label, the result is "". The match is on the exact localized string.
                    if (subscriptionOffers != null && firstOffer != null && pricingPhases != null) {
                        // the last non-free phase wins
                        formattedPrice = pricingPhases
                            .filter { it.formattedPrice != resProvider.getString(R.string.label_free) }
                            .map { it.formattedPrice }
                            .lastOrNull().orEmpty()
                    }

                    AppUiUtils.requireObjectSelf("Formatted Price: $formattedPrice")
                    // When several products qualify, the last one processed sets the price. An
                    // empty result replaces the "--" placeholder.
                    _priceSubscription.value = formattedPrice

                }
            }
        }
    }

    // --- Purchase finished listener ---
    private val mPurchaseFinishedListener = object :
        PurchaseListener {
        override fun onIabPurchaseFinished(result: BillingResult, info: Purchase?) {
            handleIabPurchaseFinished(result, info)
        }

        // Routes on the billing response code: 0 (OK) with a non-empty list, 1 (user canceled), or
        // anything else. An OK code with a null or empty list falls to the last branch and reports
        // "Unknown purchase response."
        override fun onPurchasesUpdated(
            billingResult: com.android.billingclient.api.BillingResult,
            purchases: List<Purchase>?
        ) {
            if (billingResult.responseCode == 0 &&
                !purchases.isNullOrEmpty()
            ) {
                for (p in purchases) {
                    AppUiUtils.requireObjectSelf("Purchase data: ${p.originalJson}")
                    try {
                        // Needs iABManager.publicKey, which getPublicKey sets. If the key is null,
                        // the !! throws, and that error is not caught by the JSONException handler
                        // below.
                        val verified = HistoryScreen.verifyPurchase(
                            iABManager.publicKey!!,
                            p.originalJson,
                            p.signature
                        )
                        // On a failed signature check the method returns at once, so later
                        // purchases in the same list are not processed.
                        if (!verified) {
                            AppUiUtils.logError(
                                "In-app billing error: Purchase signature verification FAILED for sku " + p
                            )
                            val result = BillingResult(
                                -1003,
                                "Signature verification failed for sku " + p
                            )
                            handleIabPurchaseFinished(result, p)
                            return
                        } else if (p.purchaseState == Purchase.PurchaseState.PENDING) {
                            // Pending purchases are skipped without any popup, and the loop moves
                            // on to the next purchase.
                            continue
                        } else {
                            // The purchase is acknowledged before the server report. The return
                            // after it means at most one completed purchase is handled per update.
                            iABManager.acknowledgePurchase(p)

                            altezoAuthChange(p)

                            return
                        }
                    } catch (e: JSONException) {
                        val result =
                            BillingResult(
                                -1002,
                                "Failed to parse purchase data."
                            )
                        handleIabPurchaseFinished(result)
                        return
                    }
                }
            } else if (billingResult.responseCode == 1) {
                AppUiUtils.requireObjectSelf("Purchase canceled - Response: ${billingResult.responseCode}")
                val result = BillingResult(
                    -1005,
                    "User canceled."
                )

                handleIabPurchaseFinished(result)
            } else {
                AppUiUtils.requireObjectSelf("In-app billing error: Purchase failed. Response: ${billingResult.responseCode}")
                val result = BillingResult(
                    -1006,
                    "Unknown purchase response."
                )
                handleIabPurchaseFinished(result);
            }
        }
    }

    // --- Check account ---
    private fun checkAccount(altezoId: String) {

        // Starts from the shared analytics bundle, then sets FC, replaces the uppercase EID key
        // with a lowercase eid holding the given id, and adds an LKEY derived from that same id.
        val parameters = AltezoUtils.buildAnalyticsBundle(localDataCtrl)

        parameters.putString("FC", "60")
        parameters.remove("EID")
        parameters.putString("eid", altezoId)
        parameters.putString("LKEY", AltezoUtils.computeLKey(altezoId))

        // The bundle is turned into the form fields of the POST.
        val params = PainterResources.toParamMap(parameters)

        val callback = object : ServiceResponseCallback<CheckAccountResponse> {
            override fun onSuccess(response: CheckAccountResponse) {
                // Only status "1" changes the stored billing state. Any other status skips
                // straight to iabStartingSetup.
                if (response.statusCode == "1") {
                    // mobile carrier billing_type
                    if (response.carrierFlag != null && response.carrierFlag!!.isNotEmpty()) {
                        localDataCtrl.setBillingType(response.carrierFlag)
                        localDataCtrl.applyCampaign(2)


                        _showPopupAlert.value =
                            resProvider.getString(R.string.your_billing_charged_message)
                        return
                    } else {
                        // Without a carrier flag, a user with auth type 2 has the billing type
                        // cleared and campaign 1 applied before the user type is recomputed.
                        if (localDataCtrl.getAuthType() == 2) {
                            localDataCtrl.setBillingType(null)
                            localDataCtrl.applyCampaign(1)

                        }

                        setUserType()
                        sendTokenToServer()
                    }
                }
                // Reached for any status other than "1", and for status "1" without a carrier
                // flag. A network failure never reaches this line.
                iabStartingSetup()
            }

            override fun onFailure(throwable: Throwable) {
                setError(throwable)
            }

            override fun onLoading(isLoading: Boolean) {
                setLoading(isLoading)
            }
        }

        val call = useCase.apiService.postForm(
            "https://grata.altezo.com/account/api/app/createApi.do",
            params
        )

        addResponseBodySubscription(call, CheckAccountResponse::class.java, callback)
    }

    /**
     * Create FCM token request
     */
    private fun createFcmTokenRequest(deviceId: String): FcmTokenRequest {
        // memberParam: 로그인 or 익명 ID
        val altezoId = localDataCtrl.getAltezoId()
        // loginParam: 로그인 상태 (0 or 1)
        val authType = localDataCtrl.getAuthType()

        // The login status is stored as a string; only "1" counts as logged in.
        val isLoggedIn = localDataCtrl.getLoginStatus() == "1"
        // influenceParam: 기기 모델
        val influence = Build.MODEL

        // updateParam: 현재 시각
        val dateFormat = java.text.SimpleDateFormat("yyyy/MM/dd HH:mm:ss", java.util.Locale.JAPAN)
        // Locale.JAPAN only affects the formatting symbols; the time is in the device's default
        // time zone, e.g. "2024/01/05 13:07:42".
        val updateTime = dateFormat.format(java.util.Date())

        // key: LKEY
        val  key = AltezoUtils.computeLKey("") ?: ""

        // pushInfoPermitParam: 푸시 수신 권한
        val isInfoPermitOn = manager.prefs.getBoolean("fcm_push", true)

        // The arguments are positional and must follow the order of the FcmTokenRequest
        // constructor. The value passed as deviceId is the FCM token from sendFcmTokenToApi. Auth
        // type 2 maps to "1", and push permission reads "fcm_push", defaulting to true when it is
        // unset.
        return FcmTokenRequest(
            deviceId,
            influence,
            "01",
            "5.0.13",  // 앱 버전
            updateTime,
            key,
            altezoId ?: "",
            if (authType == 2) "1" else "0",
            if (isLoggedIn) "1" else "0",
            "01",
            if (isInfoPermitOn) "1" else "0"
        )
    }


    // --- AltezoAuthChange (billing) ---
    private fun altezoAuthChange(p: Purchase?) {
        // A null or pending purchase is not sent to the server and takes the else branch below.
        if (p != null && p.purchaseState != Purchase.PurchaseState.PENDING) {

            val altezoId = localDataCtrl.getAltezoId()
            // A missing billing type reads as "99".
            val billingType = localDataCtrl.store
                .getString("billing_type", "99")

            val bundle = Bundle().apply {
                putString("FC".lowercase(), "100")
                putString("oid", p.orderId)
                // Only the first product id of the purchase is sent.
                putString("product", p.products.first())
                putString("token", p.purchaseToken)


                // eid is sent only when a stored id exists and the billing type is empty or "15".
                // With the "99" default, eid is left out.
                if (!altezoId.isNullOrEmpty() && (billingType.isNullOrEmpty() || billingType == "15")) {
                    putString("eid", altezoId)
                }

                // Here LKEY is derived from the order id, not from the altezo id as in the account
                // check. A null order id is treated as an empty string.
                putString("LKEY".lowercase(), AltezoUtils.computeLKey(p.orderId ?: ""))
                putString("APPVER", "223")
                putString("MODEL", Build.MODEL)
                putString("ANDROID_ID", localDataCtrl.getRandomTermId())
            }

            // The bundle and the base path are combined by build into the GET URL used below.
            val url = PainterResources.build(
                bundle,
                "https://grata.altezo.com/account/api/android/"
            )

            val callback = object : BaseResponseCallback<BillingResponse> {
                override fun onSuccess(response: BillingResponse) {
                    AppUiUtils.requireStringSelfAlt("AltezoAuthChangeResponse: ${response.status}")

                    val result: BillingResult
                    var purchase: Purchase? = null

                    if (response.isBillingSuccessful()) {

                        // The settings flag is set before the stored ids change.
                        manager.enableCommuterFlagIfNeeded()


                        val store = localDataCtrl
                        val altezoId   = response.altezoId


                        // A returned id is stored with auth type 2 and billing type "16". If no id
                        // comes back, the stored id is reset to its default.
                        if (!altezoId.isNullOrEmpty()) {

                            store.setAltezoId(altezoId, 2)
                            store.setBillingType("16")

                        } else {

                            store.resetAltezoIdToDefault()
                        }


                        // On success the purchase is forwarded, so handleIabPurchaseFinished can
                        // match its product against infiniteGasSku for the success popup.
                        _billingSucceed.value = true
                        result = BillingResult(
                            0,
                            "Success"
                        )
                        purchase = p


                        setUserType()
                        sendTokenToServer()

                    } else {
                        // A rejected billing is forwarded with no purchase, which always produces
                        // the failure popup with "Developer Error".
                        _billingSucceed.value = false
                        result = BillingResult(
                            5,
                            "Developer Error"
                        )
                    }
                    // Both outcomes end here, which clears the loading guard that onPurchase set.
                    handleIabPurchaseFinished(result, purchase)
                }

                // A network failure only reports the error; handleIabPurchaseFinished is not
                // called on this path.
                override fun onFailure(throwable: Throwable) {
                    setError(throwable)
                }

                override fun onLoading(isLoading: Boolean) {
                    setLoading(isLoading)
                }
            }

            addSubscription(useCase.apiService.getJson(url), callback)

        } else {
            // This path also runs for pending purchases: users with auth type 2 get campaign 1,
            // then the user type is recomputed.
            if (localDataCtrl.getAuthType() == 2) {
                localDataCtrl.applyCampaign(1)

            }
            setUserType()
        }
    }

    // --- Payment image ---
    private fun getPaymentImage(svid: String) {
        val listCallback = object : ListLoadCallback<PaymentImageResponse> {
            override fun onSuccess(response: List<PaymentImageResponse>) {
                // Prefers the entry whose version equals "5.0.13", the same literal sent as the
                // app version in the token request. Otherwise it takes the last entry; an empty
                // list stores null.
                PaymentImageCache.paymentImage = response.find { it.version == "5.0.13" }
                    ?: response.lastOrNull()

                // Re-enters dataSet, which repeats the user-type check, the image lookup against
                // the new cache, the reset and setBillingView. The source screen name is kept
                // because null is passed.
                dataSet(svid)

            }

            override fun onFailure(throwable: Throwable) {

                // A fetch failure only logs an impression; no image is set and billing setup is
                // not started from here.
                logImpression(_sourceScreenName ?: "not set", "paid_common_null")
            }

            override fun onLoading(isLoading: Boolean) {}
        }

        val call = splashUseCase.apiService.getList(
            "https://altezo.com/help/appli/payment_image_android"
        )
        addListSubscription(call, listCallback)
    }

    // --- Get public key ---
    private fun getPublicKey() {
        // Check if we already have valid public key
        val current = Date()
        // Example: key fetched 59 minutes ago → diff 3,540,000 ms ≤ 3,600,000 → the cached key and
        // products are reused and inventory is queried without a network call.
        if (iABManager?.publicKey != null && iABManager?.publicKeyFetchedAt != null) {
            val diff = current.time - iABManager?.publicKeyFetchedAt!!.time
            if (diff <= (60 * 60 * 1000)) {  // 1 hour
                iABManager?.queryInventory(_gotInventoryListener)
                return
            }
        }

        // Unlike the account check, this LKEY is computed from an empty string.
        val parameters = Bundle().apply {
            putString("FC".lowercase(), "11")
            putString("LKEY".lowercase(), AltezoUtils.computeLKey(""))
            putString("APPVER", "223")
            putString("MODEL", Build.MODEL)
            putString("ANDROID_ID", localDataCtrl.getRandomTermId())
        }

        val url = PainterResources.build(
            parameters,
            "https://grata.altezo.com/account/api/android/"
        )

        val callback = object : BaseResponseCallback<GetAccountPurchaseResponse> {
            override fun onSuccess(response: GetAccountPurchaseResponse) {

                // Only status "0" goes further. For any other status nothing more happens: no
                // inventory query and no error shown.
                if (response.status == "0") {
                    iABManager?.apply {
                        // The key, fetch time and product list set here are what the cache check
                        // above, onPurchasesUpdated and the inventory listener read.
                        publicKey = response.key
                        publicKeyFetchedAt = Date()
                        products = response.products
                    }
                    // Query purchases
                    iABManager?.queryInventory(_gotInventoryListener)
                }
            }

            override fun onFailure(throwable: Throwable) {
                setError(throwable)
            }

            override fun onLoading(isLoading: Boolean) {
                setLoading(isLoading)
            }
        }

        val call = useCase.apiService.getPurchases(url)
        addSubscription(call, callback)
    }

    fun onPurchase(activity: Activity) {


        // Guards against a second launch while one is in progress. The flag is cleared only in
        // handleIabPurchaseFinished.
        if (_isLoading) return

        _isLoading = true
        setLoading(true)

        iABManager?.reset()

        val sku = iABManager!!.infiniteGasSku()
        val itemType = "subs"
        val listener = mPurchaseFinishedListener

        iABManager?.ensureInitialized("launchPurchaseFlow")
        iABManager?.ensureConnected("launchPurchaseFlow")

        // When subscriptions are unsupported, -1009 goes through the listener, which also clears
        // the loading state set just above.
        if (itemType == "subs" && !iABManager?.subscriptionsSupported!!) {
            val result = BillingResult(
                -1009,
                "Subscriptions are not available."
            )

            listener.onIabPurchaseFinished(result, null)
            return
        }

        try {
            AppUiUtils.requireObjectSelf("Constructing buy intent for $sku, item type: $itemType")

            // Uses the details cached on the manager. When they are null, the same -1009 result is
            // reported as for unsupported subscriptions.
            val details = iABManager.currentSkuDetails
            if (details != null) {
                //플래그 설정

                iABManager?.purchaseListener = listener


                // A null offer token is passed as an empty string.
                val productParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(details)
                    .setOfferToken(iABManager.offerToken.orEmpty())
                    .build()

                val params = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(listOf(productParams))
                    .build()

                // Only the launch result is returned here. The outcome of the purchase itself
                // arrives later in onPurchasesUpdated on the listener set above.
                val responseCode =
                    iABManager.billingClient.launchBillingFlow(activity, params).responseCode

                if (responseCode == 0) {
                    // Success launchBillingFlow
                } else {
                    // Failed launchBillingFlow
                }

            } else {
                val result = BillingResult(
                    -1009,
                    "Subscriptions are not available."
                )

                listener.onIabPurchaseFinished(result, null)
            }


        } catch (e: IntentSender.SendIntentException) {
            // Each caught exception reports its own code with no purchase, so it ends in the
            // failure popup.
            AppUiUtils.logError("In-app billing error: SendIntentException while launching purchase flow for sku $sku")
            val result = BillingResult(
                -1004,
                "Failed to send intent."
            )
            listener.onIabPurchaseFinished(result, null)
        } catch (e: RemoteException) {
            AppUiUtils.logError("In-app billing error: RemoteException while launching purchase flow for sku $sku")
            val result = BillingResult(
                -1001,
                "Remote exception while starting purchase flow"
            )
            listener.onIabPurchaseFinished(result, null)
        }


    }

    // Callback when the purchase flow is finished
    private fun handleIabPurchaseFinished(
        result: BillingResult, info: Purchase? =
            null
    ) {
        AppUiUtils.requireObjectSelf("InAppBilling Purchase finished: $result, purchase: $info")

        // Clears the loading spinner and the onPurchase guard on every outcome.
        setLoading(false)
        _isLoading = false


        // The success message is shown only when a purchase is passed and its first product equals
        // infiniteGasSku(). Example: a user cancel passes no purchase → the failure text is
        // formatted with "User canceled."
        if (info != null) {
            val sku = info.products
            if (iABManager?.infiniteGasSku() == sku.first()) {
                _showPopupAlert.value =
                    resProvider.getString(R.string.your_premium_feature_purchase_has_been_completed_message)
                AppUiUtils.requireObjectSelf("InAppBilling Infinite gas subscription purchased. " + info.purchaseToken)
            } else {
                _showPopupAlert.value =
                    resProvider.getFormattedString(R.string.premium_feature_purchase_failed_message , result.message)
            }
        } else {
            _showPopupAlert.value =
                resProvider.getFormattedString(R.string.premium_feature_purchase_failed_message , result.message)
        }

        // A conversion is logged after every outcome, with empty strings when the screen name or
        // svid is unset.
        logConversion(_sourceScreenName ?: "", _svId ?: "");
    }

    fun resetDataShowPopupAlert() {
        // Resets the popup to null after it is shown, so that setting the same text again is
        // emitted anew.
        _showPopupAlert.value = null
    }

    // --- Lifecycle / setup ---
    private fun iabStartingSetup() {
        // When setup is already complete, the public key is fetched directly. Otherwise setup
        // starts and the key fetch runs only if setup returns code 0; any other code ends the
        // chain with no message.
        if (iABManager?.isSetupComplete == true) {
            getPublicKey()
        } else {
            val tmpListener = object : BillingListener {
                override fun onIabSetupFinished(result: BillingResult) {
                    if (result.responseCode == 0) {
                        getPublicKey()
                    }
                }
            }

            iABManager.startSetup(tmpListener)

        }
    }

    /**
     * Set through dataSet only when a non-null name is given. It is used for impression and
     * conversion logging, with fallbacks when null.
     */
    var _sourceScreenName: String? = null
    private var _svId: String? = null

    // --- User type ---
    private fun setUserType() {
        // Checked in order: auth type 0 gives 0, then isAuthTypeTwo() gives 2, and everything else
        // gives 1.
        val type = when {
            localDataCtrl.getAuthType() == 0 -> 0
            localDataCtrl.isAuthTypeTwo() -> 2
            else -> 1
        }
        _userType.value = type
    }

    // --- Public data set ---
    fun dataSet(svid: String, sourceScreenName: String? = null) {
        _svId = svid
        // A null name keeps the earlier value, which the re-entry from getPaymentImage relies on.
        if (sourceScreenName != null) _sourceScreenName = sourceScreenName
        AppUiUtils.requireObjectSelf("Source screen name: $sourceScreenName, svid: $svid")

        setUserType()

        val type = _userType.value

        if (type != null) {
            // Paid users (type 2) stop here: no images are set and no billing or account check
            // runs.
            if (type == 2) {
                //You are a paid user.
                return
            }
        }

        // Payment image
        val images = PaymentImageCache.paymentImage?.images
        // A cache hit publishes the first two sizes of the matching image, which needs at least
        // two entries in sizes. A miss fetches the list, and that fetch calls back into dataSet.
        val paymentImage = images?.firstOrNull { it.svid == svid }

        if (paymentImage != null) {
            _svidImage1.value = paymentImage.sizes[0]
            _svidImage2.value = paymentImage.sizes[1]
        } else {
            getPaymentImage(svid)
        }

        // The manager is reset before a new account check or billing setup starts.
        iABManager?.reset()

        setBillingView()



    }

    private fun setBillingView() {
        val altezoId = localDataCtrl.getAltezoId()
        // Without a stored id, billing setup starts directly. With one, the account check runs
        // first and starts setup itself unless the user is carrier-billed or the request fails.
        if (altezoId.isNullOrEmpty()) {
            iabStartingSetup()
        } else {
            checkAccount(altezoId)
        }
    }

    // -------------------------
    // Exposed state
    // -------------------------
    private val _billingSucceed = MutableStateFlow<Boolean?>(null)
    /**
     * Null until a server billing report finishes, then true or false.
     */
    val billingSucceed: StateFlow<Boolean?> = _billingSucceed

    /**
     * "--" is the placeholder until the inventory listener computes a price.
     */
    private val _priceSubscription = MutableStateFlow("--")
    val priceSubscription: StateFlow<String> = _priceSubscription

    /**
     * Holds the text for the next popup; null means no popup.
     */
    private val _showPopupAlert = MutableStateFlow<String?>(null)
    val showPopupAlert: StateFlow<String?> = _showPopupAlert

    private val _svidImage1 = MutableStateFlow<PaymentImageResponse.ImageSize?>(null)
    val svidImage1: StateFlow<PaymentImageResponse.ImageSize?> = _svidImage1

    private val _svidImage2 = MutableStateFlow<PaymentImageResponse.ImageSize?>(null)
    val svidImage2: StateFlow<PaymentImageResponse.ImageSize?> = _svidImage2

    /**
     * Null until setUserType runs; the values are 0, 1 or 2 as chosen in setUserType.
     */
    private val _userType = MutableStateFlow<Int?>(null)
    val userType: StateFlow<Int?> = _userType

    /**
     * Send FCM token to the push API
     */
    private fun sendFcmTokenToApi(token: String) {
        // The try only catches errors thrown while the request and call are built. Errors from the
        // request itself arrive in the error lambda passed to subscribe.
        try {
            val request = createFcmTokenRequest(token)
            val requestWrapper = FcmTokenRequestWrapper(request = request)

            AppUiUtils.requireStringSelfAlt("[SupportRegistrationViewModel] Request params: eid=${request.eid}, member=${request.member}, login=${request.login}, service=${request.service}, pushInfoPermit=${request.pushInfoPermit}")

            val call = apiStores.postFcmToken(
                "https://mob-gw.altezo.com/fcm-api/v1/pushuser/update",
                requestWrapper
            )

            call.subscribe(
                { response: FcmTokenResponse?  ->
                    AppUiUtils.requireStringSelfAlt("[SupportRegistrationViewModel] ✅ FCM token sent successfully! errorCode=${response?.errorCode}, code=${response?.code}")
                    // 서버 전송 성공 후 신규 토큰 플래그 초기화
                    val prefs = manager
                    // After a successful send, "fcm_push_new_token" is set to 0. The value comes
                    // first in this saveInt call.
                    prefs.saveInt(0, "fcm_push_new_token")
                }, { error: Throwable? ->
                    AppUiUtils.logError("[SupportRegistrationViewModel] ❌ Failed to send FCM token: ${error?.message}")
                    error?.printStackTrace()
                })
        } catch (e: Exception) {
            AppUiUtils.logError("[SupportRegistrationViewModel] ❌ Exception in sendFcmTokenToApi: ${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * Send current FCM token to server
     */
    private fun sendTokenToServer() {
        try {
            // Fetching the token is asynchronous. The result is handled in the companion function,
            // outside this try.
            FirebaseMessaging.getInstance().token
                .addOnCompleteListener { task -> handleFcmTokenResult(this, task) }
        } catch (e: Exception) {
            AppUiUtils.logError("[SupportRegistrationViewModel] ❌ Exception in sendTokenToServer: ${e.message}")
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Receives the view model explicitly because it is in the companion object; from there it
         * can still call the private sendFcmTokenToApi.
         */
        fun handleFcmTokenResult(
            model: SupportRegistrationViewModel,
            task: Task<*>
        ) {
            if (task.isSuccessful) {
                // The task is typed Task<*>, so the result is cast to String before it is sent.
                val token = task.result as String
                AppUiUtils.requireStringSelfAlt("[SupportRegistrationViewModel] Token retrieved: $token")
                model.sendFcmTokenToApi(token)
            } else {
                AppUiUtils.logError("[SupportRegistrationViewModel] ❌ Failed to get FCM token: ${task.exception?.message}")
                task.exception?.printStackTrace()
            }
        }
    }
}

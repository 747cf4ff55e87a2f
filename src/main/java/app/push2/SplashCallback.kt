/*
 * Handles the splash screen's billing and account responses for a SplashViewModel. For kind 1 and
 * for the inventory query, every path except purchase verification ends by setting authStateFlow
 * to true. Other kinds store the returned altezoId, launch fetchAltezoIdCoroutine, send the FCM
 * token and call startSetup, and a failure there only calls startSetup.
 */
package app.push2

import androidx.lifecycle.viewModelScope
import api.BaseResponseCallback
import api.ServiceResponseCallback
import app.ui2.AppUiUtils
import app.billing.IabResult as BillingResult
import app.billing.Inventory
import app.billing.InventoryListener as InventoryCallback
import com.android.billingclient.api.Purchase
import com.bumptech.glide.AppUtils
import com.altezo.android.model.ProductDTO
import com.altezo.android.model.response.BaseResponse
import com.altezo.android.model.response.BillingResponse
import com.altezo.android.ui.splash.SplashViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import unnamed.RouteAccountResponse

/**
 * callbackKind picks the branch in onSuccess and onFailure: 1 casts the response to
 * BillingResponse, and any other value casts it to RouteAccountResponse.
 */
class SplashCallback(
    private val viewModel: SplashViewModel,
    private val callbackKind: Int
) : InventoryCallback, BaseResponseCallback<BaseResponse>, ServiceResponseCallback<BaseResponse> {

    override fun onSuccess(baseResponse: BaseResponse) {
        when (callbackKind) {
            1 -> {
                val res = baseResponse as BillingResponse
                AppUiUtils.requireStringSelfAlt("AcmeAuthChangeResponse: ${res.status}")
                if (res.isBillingSuccessful()) {
                    viewModel.generalSettingsManager.refresh()
                    val altezoId = res.altezoId
                    // A null or empty id resets to the stored default instead of saving a blank
                    // id.
                    if (altezoId.isNullOrEmpty()) {
                        viewModel.localDataCtrl.resetAltezoIdToDefault()
                    } else {
                        viewModel.localDataCtrl.setAltezoId(altezoId, 2)
                        viewModel.localDataCtrl.setBillingType("16")
                    }
                }
                // Set whether or not billing succeeded, so the splash can move on either way.
                viewModel.authStateFlow.value = true
            }
            else -> {
                val response = baseResponse as RouteAccountResponse
                val altezoId = response.altezoId
                if (altezoId != null) {
                    // The id is saved encoded under the default key before the coroutine below is
                    // launched with the response.
                    viewModel.localDataCtrl.store.putString("ALTEZO_ID_DEFAULT", AppUtils.encode(altezoId))
                }
                viewModel.viewModelScope.launch { fetchAltezoIdCoroutine(viewModel, response) }
                viewModel.sendFcmTokenAfterAuth()
                viewModel.startSetup()
            }
        }
    }

    private fun handleFlagOn(callback: Boolean) {
    }

    private fun handleFlagOff(callback: Boolean) {
    }

    override fun onFailure(throwable: Throwable) {
        when (callbackKind) {
            // A failed billing check still sets authStateFlow, the same as a finished one.
            1 -> viewModel.authStateFlow.value = true
            else -> viewModel.startSetup()
        }
    }

    override fun onLoading(loading: Boolean) {
        when (callbackKind) {
            1 -> {}
            else -> {}
        }
    }

    override fun onQueryInventoryFinished(
        result: BillingResult,
        invResult: Inventory?
    ) {
        val hasInventory = result.responseCode == 0
        // A non-zero response code, an empty product list or a null inventory skips the purchase
        // check.
        if (hasInventory && viewModel.iABManager.products.isNotEmpty() && invResult != null) {
            val productIterator: Iterator<ProductDTO> = viewModel.iABManager.products.iterator()
            val authStateFlow: MutableStateFlow<Boolean> = viewModel.authStateFlow

            while (productIterator.hasNext()) {
                val product: ProductDTO = productIterator.next()
                // Only expiring products are matched against purchaseMap by product id, and a null
                // id is looked up as the empty string.
                if (product.isExpiry()) {
                    val key = product.productId ?: ""
                    if (invResult.purchaseMap.containsKey(key)) {
                        val key2 = product.productId ?: ""
                        val purchase = invResult.purchaseMap[key2] as Purchase?
                        AppUiUtils.requireObjectSelf("InAppBilling $purchase")
                        if (purchase != null
                            && purchase.purchaseState == Purchase.PurchaseState.PURCHASED
                            && purchase.isAutoRenewing
                        ) {
                            // An active auto-renewing purchase goes to verification, and this
                            // returns without setting authStateFlow here.
                            viewModel.viewModelScope.launch { purchaseVerifyCoroutine(viewModel, purchase) }
                            return
                        }
                        // The first matched product without an active auto-renewing purchase ends
                        // the search, so no later product is checked.
                        authStateFlow.value = true
                        break
                    }
                }
            }
            authStateFlow.value = true
        } else {
            viewModel.authStateFlow.value = true
        }
    }
}

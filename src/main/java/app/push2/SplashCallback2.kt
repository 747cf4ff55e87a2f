/*
 * Handles the splash screen's account-check and purchase-info responses and the billing setup
 * result, with mode choosing the branch. Mode 1 expects a CheckAccountResponse and ends with
 * checkAuthState(true); any other mode expects a GetAccountPurchaseResponse. A successful billing
 * setup launches the purchase-info request with a new instance in mode 2, and that reply either
 * configures iABManager and queries inventory or sets authStateFlow to true. Failures in both
 * modes, and a failed setup, also end with checkAuthState or authStateFlow.
 */
package app.push2

import android.os.Build
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import api.BaseResponseCallback
import api.ServiceResponseCallback
import app.billing.BillingListener
import app.billing.IabResult as BillingResult
import app.history.AltezoUtils
import okhttp3.ResponseBody as ResponseWrapper
import app.text.SearchUiHelpers
import util.UrlBuilder as PainterResources
import com.altezo.android.model.response.BaseResponse
import com.altezo.android.model.response.CheckAccountResponse
import com.altezo.android.model.response.GetAccountPurchaseResponse
import com.altezo.android.ui.splash.SplashViewModel
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

class SplashCallback2(
    private val viewModel: SplashViewModel,
    private val mode: Int
) : BillingListener, ServiceResponseCallback<BaseResponse>, BaseResponseCallback<BaseResponse> {

    override fun onSuccess(wrapper: ResponseWrapper, responseType: Class<*>) {
        super<ServiceResponseCallback>.onSuccess(wrapper, responseType)
    }

    override fun onSuccess(response: BaseResponse) {
        when (mode) {
            1 -> {
                // The cast throws if a mode 1 callback receives another response type. Only status
                // "1" updates the stored email, but the auth check goes on for any status.
                val statusCode = (response as CheckAccountResponse).statusCode
                if (statusCode == "1") {
                    viewModel.localDataCtrl.setUserEmail(response.email)
                }
                viewModel.checkAuthState(true)
            }
            else -> {
                val accountResponse = response as GetAccountPurchaseResponse
                if (accountResponse.status == "0") {
                    val manager = viewModel.iABManager
                    // The key, setup time and products are all set on the manager before the
                    // inventory query starts.
                    manager.publicKey = accountResponse.key
                    manager.setupTime = Date()
                    manager.products = accountResponse.products
                    viewModel.iABManager.queryInventory(viewModel.setupCallback)
                } else {
                    viewModel.authStateFlow.value = true
                }
            }
        }
    }

    /**
     * A failed request is handled like a finished one, so the splash flow moves on in either mode.
     */
    override fun onFailure(t: Throwable) {
        when (mode) {
            1 -> viewModel.checkAuthState(true)
            else -> viewModel.authStateFlow.value = true
        }
    }

    override fun onSuccess(result: Any) {
        super<BaseResponseCallback>.onSuccess(result)
    }

    private fun setBusy(busy: Boolean) {
    }

    private fun setIdle(idle: Boolean) {
    }

    override fun onLoading(visible: Boolean) {
        when (mode) {
            1 -> {}
            else -> {}
        }
    }

    override fun onIabSetupFinished(result: BillingResult) {
        // Only result code 0 counts as a successful setup.
        val isSuccess = result.code == 0
        val needsCheck = isSuccess
        if (needsCheck) {
            // Billing is ready: fetch the account's purchase info (public key and products)
            viewModel.let { vm ->
                vm.viewModelScope.launch {
                    val bundle = Bundle()
                    bundle.putString("FC".lowercase(Locale.ROOT), "11")
                    bundle.putString(
                        "LKEY".lowercase(Locale.ROOT),
                        AltezoUtils.computeDateKey("", null, vm.trustedTimeProvider)
                    )
                    bundle.putString("APPVER", "223")
                    bundle.putString("MODEL", Build.MODEL)
                    bundle.putString("ANDROID_ID", vm.localDataCtrl.getRandomTermId())
                    bundle.putString("svid", "SAPP_HOME")
                    val api = vm.billingUseCase.apiService
                    val url = "https://grata.altezo.com/account/api/android/"
                    val request = PainterResources.build(bundle, url)
                    // A new callback in mode 2 receives the purchase-info reply, so it takes the
                    // else branch of onSuccess.
                    vm.addSubscription(api.getPurchases(request), SplashCallback2(vm, 2))
                }
            }
        } else {
            // When setup fails, no purchase info is fetched and the auth state is signalled at
            // once.
            this.viewModel.authStateFlow.value = true
        }
    }
}

/*
 * Sends a Play Billing purchase to the account API for verification. The bundle holds the order
 * id, the first product, the token, a date key seeded by the order id, the app version, the device
 * model and a random terminal id, and the result goes to SplashCallback in mode 1.
 */
package app.push2

import android.os.Build
import android.os.Bundle
import app.history.AltezoUtils
import util.UrlBuilder as PainterResources
import com.android.billingclient.api.Purchase
import com.altezo.android.ui.splash.SplashViewModel
import java.util.Locale

suspend fun purchaseVerifyCoroutine(viewModel: SplashViewModel, purchase: Purchase) {
    val altezoId = viewModel.localDataCtrl.getAltezoId()
    // Falls back to "99" when no billing type is stored.
    val billingType = viewModel.localDataCtrl.store.getString("billing_type", "99")
    val bundle = Bundle()
    // Keys built this way go out in lowercase, such as "fc" and "lkey".
    bundle.putString("FC".lowercase(Locale.ROOT), "100")
    bundle.putString("oid", purchase.orderId)
    // first() throws when the purchase lists no product.
    bundle.putString("product", purchase.products.first())
    bundle.putString("token", purchase.purchaseToken)
    // Send the altezo id only when one is stored and the billing type is unset or "15"
    val shouldIncludeEid = altezoId != null && altezoId.length != 0 &&
        (billingType == null || billingType.length == 0 || billingType == "15")
    // With an id stored and billing type "99", which is also the default, no eid is sent; with
    // "15" it is.
    val includeEid = shouldIncludeEid
    if (includeEid) {
        bundle.putString("eid", altezoId)
    }
    // A null order id seeds the key with an empty string.
    val orderId = purchase.orderId ?: ""
    val dateKey = AltezoUtils.computeDateKey(orderId, null, viewModel.trustedTimeProvider)
    bundle.putString("LKEY".lowercase(Locale.ROOT), dateKey)
    bundle.putString("APPVER", "223")
    bundle.putString("MODEL", Build.MODEL)
    bundle.putString("ANDROID_ID", viewModel.localDataCtrl.getRandomTermId())
    val requestApi = viewModel.billingUseCase.apiService
    val url = "https://grata.altezo.com/account/api/android/"
    val request = PainterResources.build(bundle, url)
    viewModel.addSubscription(requestApi.verifyPurchase(request), SplashCallback(viewModel, 1))
}

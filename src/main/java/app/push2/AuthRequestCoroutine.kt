/*
 * Builds a request bundle with a date key from the view model's trusted time provider and sends it
 * through the account API service, handing the RouteAccountResponse result to SplashCallback in
 * mode 2.
 */
package app.push2

import android.os.Bundle
import app.history.AltezoUtils
import util.UrlBuilder
import unnamed.RouteAccountResponse
import com.altezo.android.ui.splash.SplashViewModel

suspend fun authRequestCoroutine(viewModel: SplashViewModel) {
    val bundle = Bundle()
    bundle.putString("FC", "9070")
    // The key is computed with an empty first argument and a null second one.
    bundle.putString("LKEY", AltezoUtils.computeDateKey("", null, viewModel.trustedTimeProvider))
    bundle.putString("RFC", "70")
    bundle.putString("carrier", "99")
    val apiService = viewModel.accountUseCase.apiService
    val url = "https://mob-gw.altezo.com/android/api-ver6/TouchAltezoAuthAPI"
    val request = UrlBuilder.build(bundle, url)
    viewModel.addResponseBodySubscription(apiService.touchAltezoAuth(request), RouteAccountResponse::class.java, SplashCallback(viewModel, 2))
}

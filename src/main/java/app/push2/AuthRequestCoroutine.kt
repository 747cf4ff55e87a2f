package app.push2

import android.os.Bundle
import app.history.AltezoUtils
import app.util.PainterResources
import com.altezo.android.ui.splash.SplashViewModel

suspend fun authRequestCoroutine(viewModel: SplashViewModel) {
    val bundle = Bundle()
    // FC names the request, and RFC and carrier go with it as fixed values.
    bundle.putString("FC", "9070")
    bundle.putString("LKEY", AltezoUtils.computeDateKey("", null, viewModel.trustedTimeProvider))
    bundle.putString("RFC", "70")
    bundle.putString("carrier", "99")
    val apiService = viewModel.accountUseCase.getApiService()
    val url = "https://mob-gw.altezo.com/android/api-ver6/TouchAltezoAuthAPI"
    val request = PainterResources.buildRequestUrl(bundle, url)
    // The response is parsed as a RouteAccountResponse and handled by SplashCallback in mode 2.
    viewModel.addResponseBodySubscription(apiService.touchAltezoAuth(request), RouteAccountResponse::class.java, SplashCallback(viewModel, 2))
}

/*
 * Sends the account check for one eid on top of the analytics bundle and routes the
 * CheckAccountResponse to SplashCallback2 in mode 1.
 */
package app.push2

import app.history.AltezoUtils
import com.altezo.android.model.response.CheckAccountResponse
import com.altezo.android.ui.splash.SplashViewModel

suspend fun checkAccountCoroutine(viewModel: SplashViewModel, eid: String) {
    val bundle = AltezoUtils.buildAnalyticsBundle(viewModel.localDataCtrl)
    bundle.putString("FC", "60")
    bundle.putString("LKEY", AltezoUtils.computeDateKey(eid, null, viewModel.trustedTimeProvider))
    // Any uppercase EID entry is dropped so the id goes out only under the lowercase key.
    bundle.remove("EID")
    bundle.putString("eid", eid)
    val request = viewModel.accountUseCase.createApi(bundle)
    viewModel.addResponseBodySubscription(request, CheckAccountResponse::class.java, SplashCallback2(viewModel, 1))
}

package app.push2

import com.altezo.android.ui.splash.SplashViewModel
import unnamed.RouteAccountResponse

suspend fun fetchAltezoIdCoroutine(viewModel: SplashViewModel, response: RouteAccountResponse) {
    val store = viewModel.localDataCtrl
    val altezoId = response.altezoId
    // Stores the altezo id on the IO dispatcher
    store.saveToken(altezoId)
    // The event is logged after the id is saved.
    viewModel.logEvent("EID_get", "splash_eid_get", "eid_get")
}

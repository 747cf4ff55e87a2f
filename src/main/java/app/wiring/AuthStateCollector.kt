/*
 * Collects the splash view model's migration-done flow and gives each value to onAuthChange on a
 * new AuthChangeCollector; start stays suspended while the collection runs.
 */
package app.wiring

import com.altezo.android.EKMainActivity
import kotlinx.coroutines.flow.collectLatest

class AuthStateCollector(
    val activity: EKMainActivity,
) {
    suspend fun start() {
        EKMainActivity.DEFAULT_INDEX
        val splashViewModel = activity.splashViewModel
        val flow = splashViewModel.migrationDoneFlow
        flow.collectLatest(AuthChangeCollector(activity)::onAuthChange)
    }
}
